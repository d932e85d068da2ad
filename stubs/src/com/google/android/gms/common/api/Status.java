package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' call status (Play services do not run here): whether a call
 * succeeded.
 */
public final class Status implements Result {

    private final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
