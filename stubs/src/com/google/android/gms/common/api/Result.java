package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' API call result type (Play services do not run here).
 */
public interface Result {
}
