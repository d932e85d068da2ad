/*
 * Logging wrappers that write to Logcat only while the debug-log preference is on for the given
 * context. Every call reads that flag again through a new PreferenceStore, so switching the
 * preference takes effect on the next call.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

public class DebugLog {

    public static final String TAG = "h";

    public static void logDebug(Context context, String tag, String text) {
        if (!isDebugLogEnabled(context)) {
            return;
        }
        // The prefix shows whether the call ran on the main looper thread: a worker-thread call
        // logs "mt(false):" followed by the text.
        Log.d(tag, String.format("mt(%s):%s", Looper.myLooper() == Looper.getMainLooper(), text));
    }

    public static void logError(Context context, String tag, String message, Exception error) {
        if (!isDebugLogEnabled(context)) {
            return;
        }
        Log.e(tag, message, error);
    }

    public static void logError(Context context, String tag, String message, Throwable e) {
        if (!isDebugLogEnabled(context)) {
            return;
        }
        Log.e(tag, message, e);
    }

    private static boolean isDebugLogEnabled(Context context) {
        // A null context turns logging off for that call instead of throwing.
        if (context == null)
            return false;

        PreferenceStore preferenceStore = new PreferenceStore(context);
        return preferenceStore.getBoolean("pref_key_lorrara_debug_log_output", false);
    }


}
