/*
 * Thread.UncaughtExceptionHandler that only logs the throwable through DebugLog under its own tag,
 * passing it to no other handler.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;

/**
 * キャッチされない例外が発生した場合のハンドラ
 *
 */
public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    private static String TAG = "ModuleUncaughtExceptionHandler";
    private Context context = null;

    /**
     * @param context ログ出力に使うContext
     */
    public UncaughtExceptionLogger(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        DebugLog.logError(context, TAG, "UncaughtException",ex);
    }
}
