// Stand-in for Google Play Services location (com.google.android.gms.location.LocationListener), which is not served.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
