package com.google.android.gms.safetynet;

import android.content.Context;

/**
 * Stand-in for SafetyNet (the attestation service does not run here); see SafetyNetClient.
 */
public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient(context);
    }
}
