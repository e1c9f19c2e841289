// Stand-in for Google Play Services (com.google.android.gms.common.GooglePlayServicesClient, before 7.0), which is
// not served: the callbacks of a client's connection.
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {
    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
