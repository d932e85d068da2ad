package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' result callback (Play services do not run here): receives the
 * result of a pending call.
 */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
