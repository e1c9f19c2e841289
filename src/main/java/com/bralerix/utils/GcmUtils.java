package com.bralerix.utils;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

/**
 * The id this install is reachable by for push messages, sent when the account registers with the server.
 */
public final class GcmUtils {
    private GcmUtils() {
    }

    public static String getRegId(Context context) {
        // Play services create the id on the first call and return the same one for this install
        // afterwards.
        return InstanceID.getInstance(context).getId();
    }
}
