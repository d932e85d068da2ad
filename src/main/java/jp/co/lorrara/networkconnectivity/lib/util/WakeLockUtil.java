/*
 * Keeps named partial wake locks in a static map, so a lock taken under a name can later be
 * released by that name from anywhere in the process. All map access happens inside synchronized
 * static methods. Each lock is acquired with a 60 second timeout and without reference counting.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;

public final class WakeLockUtil {
    /**
     * Wake lock instances keyed by name.
     */
    private static HashMap<String, PowerManager.WakeLock> wakeLocks = new HashMap<>();

    /**
     * Acquires a partial wake lock.
     */
    public static void acquireWakeLock(Context context, String name) {
        // If the name is already held, the stored lock comes back without being acquired again, so
        // its original 60 second timeout is not extended.
        try {
            PowerManager.WakeLock wakeLock = createWakeLock(context, name);
            if (wakeLock != null) {
                DebugLog.logDebug(context, "WakeLockUtil", "new wakelock start:" + name);
            }
        } catch (Exception e) {
            DebugLog.logError(context, "WakeLockUtil", e.getMessage(), e);
        }
    }

    /**
     * Releases a partial wake lock.
     */
    public static synchronized void releaseWakeLock(Context context, String name) {
        PowerManager.WakeLock wakeLock = getWakeLock(name);
        if (wakeLock != null) {
            try {
                // The entry is removed only after release() returns normally; if it throws, the
                // name stays mapped.
                wakeLock.release();
                wakeLocks.remove(name);
                DebugLog.logDebug(context, "WakeLockUtil", "wakelock release:" + name);
            } catch (Exception e) {
                DebugLog.logError(context, "WakeLockUtil", e.getMessage(), e);
            }
        } else {
            DebugLog.logDebug(context, "WakeLockUtil", "no actived wakelock:" + name);
        }
    }

    /**
     * Gets the wake lock instance by name.
     */
    private static synchronized PowerManager.WakeLock getWakeLock(String name) {
        return wakeLocks.get(name);
    }

    /**
     * Returns the wake lock held under the name, or acquires a new one with a 60 second timeout.
     */
    private static synchronized PowerManager.WakeLock createWakeLock(Context context, String name) {
        PowerManager.WakeLock wakeLock = wakeLocks.get(name);
        if (null == wakeLock) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name);
            // Without reference counting, one release() frees the lock however many times it was
            // acquired, which matches the one entry per name kept in the map.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(60000L);
            wakeLocks.put(name, wakeLock);
        }
        return wakeLock;
    }
}
