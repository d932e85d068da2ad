package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services tasks API (not served for this build): called with a task's
 * result when it succeeds.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
