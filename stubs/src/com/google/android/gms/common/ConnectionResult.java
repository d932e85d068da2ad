package com.google.android.gms.common;

/**
 * Stand-in for Play services' connection result (Play services do not run here): the outcome of
 * connecting to the services; this stand-in always connects.
 */
public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
