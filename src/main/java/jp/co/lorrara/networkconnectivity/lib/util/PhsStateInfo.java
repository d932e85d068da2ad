/*
 * Keeps one process-wide PhsStateInfo, created on the first getInstance call. The method is
 * synchronized on the class, so concurrent first calls still build only one instance.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;

/**
 * PHS state of the device. SignalStrengthResolver announces each new resolver with
 * BROADCAST_ACTION.
 */
public final class PhsStateInfo {

    public static final String BROADCAST_ACTION = "jp.co.lorrara.networkconnectivity.PHS_STATE_INFO";

    private static PhsStateInfo instance = null;

    /**
     * The context argument is not read, so every caller gets the same object.
     */
    public static synchronized PhsStateInfo getInstance(Context context) {
        if (instance == null) {
            instance = new PhsStateInfo();
        }
        return instance;
    }
}
