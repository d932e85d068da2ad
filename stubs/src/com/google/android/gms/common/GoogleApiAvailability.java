package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Play services' availability check (Play services do not run here): the stand-in
 * services in this folder are always present, so it answers SUCCESS.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored; the real check may report services missing or out of date.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
