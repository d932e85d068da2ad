package com.google.android.gms.common.api;

/**
 * Stand-in for a Play services API handle (Play services do not run here): names an API a
 * GoogleApiClient is built with; the stand-in client needs nothing from it.
 */
public final class Api {
}
