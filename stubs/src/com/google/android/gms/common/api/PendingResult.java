package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' pending result (Play services do not run here): the stand-in calls
 * finish at once, so the callback gets the result when it is set.
 */
public final class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        // Called at once on the calling thread; the real result calls back on the main thread.
        callback.onResult(result);
    }
}
