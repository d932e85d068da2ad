package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for the Play services location listener (Play services do not run here): receives
 * location fixes requested through FusedLocationApi.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
