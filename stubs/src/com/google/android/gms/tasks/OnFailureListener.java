package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services tasks API (not served for this build): called with a task's
 * exception when it fails.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
