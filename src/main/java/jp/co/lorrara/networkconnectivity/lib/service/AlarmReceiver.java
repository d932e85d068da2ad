/*
 * Turns scheduling calls into broadcasts addressed to this receiver, each carrying an action plus
 * two log-type extras: repeating alarms for background and download logging, a one-shot timed
 * alarm, and immediate broadcasts. onReceive then routes each broadcast: activity-recognition
 * results go to ActivityResolver, background alarms are dropped when MultiRunChecker refuses, and
 * everything else starts a NetworkTestingProcess on a fresh HandlerThread. Start and stop must
 * build equal PendingIntents (same request code, action and target class) so that cancel finds the
 * alarm that was set.
 */
package jp.co.lorrara.networkconnectivity.lib.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.google.android.gms.location.ActivityRecognitionResult;

import jp.co.lorrara.networkconnectivity.lib.testing.NetworkTestingProcess;
import jp.co.lorrara.networkconnectivity.lib.util.ActivityResolver;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;
import jp.co.lorrara.networkconnectivity.lib.util.LocationData;
import jp.co.lorrara.networkconnectivity.lib.util.MultiRunChecker;
import jp.co.lorrara.networkconnectivity.lib.util.Preferences;
import jp.co.lorrara.networkconnectivity.lib.util.SignalStrengthResolver;

/**
 * Schedules the logging alarms and starts one logging run (NetworkTestingProcess) for each
 * ACTION_NOTIFICATION_* action it receives. Activity recognition results update ActivityResolver.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReceiver";

    /**
     * Read back in onReceive; the first falls back to logTypeOf(action) when missing, the second
     * to 0.
     */
    public static final String EXTRA_LOG_TYPE = "INTENT_EXTRA_LOG_TYPE";
    public static final String EXTRA_SECOND_LOG_TYPE = "INTENT_EXTRA_SECOND_LOG_TYPE";

    /* ログ種別 (log types) */
    public static final int LOG_TYPE_BACKGROUND = 1;
    public static final int LOG_TYPE_FOREGROUND = 2;
    public static final int LOG_TYPE_SPEED = 3;
    public static final int LOG_TYPE_BY_LOCATION = 4;
    public static final int LOG_TYPE_AT_ONCE = 19;
    public static final int LOG_TYPE_STAY = 25;

    /* PendingIntent request codes */
    private static final int REQUEST_LOG_ALARM = 0;
    /**
     * Distinct request codes keep the three alarms as separate PendingIntents, so cancelling one
     * leaves the others set.
     */
    private static final int REQUEST_SPEED_ALARM = 1;
    private static final int REQUEST_TIMED_LOG = 2;

    /** Location given by the app for the next location-triggered log. */
    public static LocationData customLocation = null;

    /**
     * Set to the application context on every onReceive; startCustomLocationLogging reads it, so
     * it and signalStrengthResolver must be set before that call.
     */
    public Context context = null;
    public SignalStrengthResolver signalStrengthResolver = null;

    /**
     * Repeating background logging every Preferences.getLogInterval seconds.
     */
    public static void startAlarm(Context context) {
        // Converts the preference from seconds to milliseconds, and the long literal keeps the
        // product from overflowing int; for example, 600 gives 600000 ms for both the first delay
        // and the period.
        long interval = Preferences.getLogInterval(context) * 1000L;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system batch wakeups, so runs drift from the exact interval;
        // ELAPSED_REALTIME_WAKEUP counts through sleep and wakes the device.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + interval, interval,
                createPendingIntent(context, REQUEST_LOG_ALARM, "ACTION_NOTIFICATION_ALARM_BACKGROUND", LOG_TYPE_BACKGROUND, 0));
        DebugLog.logDebug(context, TAG, "startAlarm:" + interval);
    }

    public static void stopAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A freshly built PendingIntent is enough for cancel to match, because extras take no part
        // in that comparison.
        alarmManager.cancel(createPendingIntent(context, REQUEST_LOG_ALARM, "ACTION_NOTIFICATION_ALARM_BACKGROUND", LOG_TYPE_BACKGROUND, 0));
        DebugLog.logDebug(context, TAG, "stopAlarm");
    }

    /**
     * Repeating download logging at the same interval.
     */
    public static void startSpeedAlarm(Context context) {
        long interval = Preferences.getLogInterval(context) * 1000L;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + interval, interval,
                createPendingIntent(context, REQUEST_SPEED_ALARM, "ACTION_NOTIFICATION_ALARM_DOWNLOAD", LOG_TYPE_SPEED, 0));
    }

    public static void stopSpeedAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createPendingIntent(context, REQUEST_SPEED_ALARM, "ACTION_NOTIFICATION_ALARM_DOWNLOAD", LOG_TYPE_SPEED, 0));
    }

    /**
     * One logging run now, with the given log types.
     */
    public static void runLogging(Context context, int logType, int secondLogType) {
        // Sent at once without AlarmManager, with both log types passed through unchanged.
        context.sendBroadcast(createIntent(context, "ACTION_NOTIFICATION_ALARM_AT_ONCE", logType, secondLogType));
    }

    /**
     * One logging run durationSec seconds from now.
     */
    public static void runTimedLogging(Context context, int durationSec) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A one-shot alarm under its own request code; calling this again before it fires replaces
        // the pending alarm. For example, calls with 30 and then 60 leave a single run 60 seconds
        // after the second call.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + durationSec * 1000L,
                createPendingIntent(context, REQUEST_TIMED_LOG, "ACTION_NOTIFICATION_ALARM_AT_ONCE", LOG_TYPE_AT_ONCE, 0));
    }

    /**
     * One logging run now for the action, with its own log type.
     */
    public static void triggerAction(Context context, String action) {
        context.sendBroadcast(createIntent(context, action, logTypeOf(action), 0));
    }

    /**
     * Maps an action to its default log type: the download or upload action gives 3, and any
     * unlisted action, including background and by-location, gives 1.
     */
    private static int logTypeOf(String action) {
        if ("ACTION_NOTIFICATION_ALARM_FOREGROUND".equals(action)) {
            return LOG_TYPE_FOREGROUND;
        } else if ("ACTION_NOTIFICATION_ALARM_DOWNLOAD".equals(action)
                || "ACTION_NOTIFICATION_ALARM_UPLOAD".equals(action)) {
            return LOG_TYPE_SPEED;
        } else if ("ACTION_NOTIFICATION_ALARM_AT_ONCE".equals(action)) {
            return LOG_TYPE_AT_ONCE;
        } else if ("ACTION_NOTIFICATION_LIFELOG_STAY_ALARM".equals(action)) {
            return LOG_TYPE_STAY;
        }
        return LOG_TYPE_BACKGROUND;
    }

    private static Intent createIntent(Context context, String action, int logType, int secondLogType) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_LOG_TYPE, logType);
        intent.putExtra(EXTRA_SECOND_LOG_TYPE, secondLogType);
        return intent;
    }

    /**
     * FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent;
     * FLAG_IMMUTABLE is the mutability flag that newer Android versions require.
     */
    private static PendingIntent createPendingIntent(Context context, int requestCode, String action, int logType, int secondLogType) {
        return PendingIntent.getBroadcast(context, requestCode, createIntent(context, action, logType, secondLogType),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context outlives this receiver call and is the one the worker thread
        // keeps.
        this.context = context.getApplicationContext();
        String action = intent.getAction();
        DebugLog.logDebug(this.context, TAG, "onReceive:" + action);

        if ("ACTION_NOTIFICATION_LIFELOG_ACTIVITY_ALARM".equals(action)) {
            // Activity recognition broadcasts update ActivityResolver and end here; they never
            // start a logging run.
            ActivityResolver.getInstance().updateFromActivity(this.context, ActivityRecognitionResult.extractResult(intent));
            return;
        }
        // Of several apps with this library, only the opted-in one with the highest weight logs in
        // the background.
        if ("ACTION_NOTIFICATION_ALARM_BACKGROUND".equals(action) && !MultiRunChecker.isMultiRunAllowed(this.context)) {
            return;
        }
        // Extras set by createIntent take priority; a broadcast without them gets the action's
        // default type and a second type of 0.
        runTesting(this.context, action, intent.getIntExtra(EXTRA_LOG_TYPE, logTypeOf(action)),
                intent.getIntExtra(EXTRA_SECOND_LOG_TYPE, 0));
    }

    /**
     * Starts the run on a new looper thread, which the PhoneStateListener it binds needs, and quits
     * that thread when the run has released its resources.
     */
    private static void runTesting(final Context context, final String action, final int logType, final int secondLogType) {
        final HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        new Handler(thread.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkTestingProcess process = new NetworkTestingProcess(context);
                // The thread is handed back as the callback argument, and quitSafely lets messages
                // already queued on it finish before the looper stops.
                process.setCallback(new ResultCallback() {
                    @Override
                    public void onResult(Object arg) {
                        ((HandlerThread) arg).quitSafely();
                    }
                }, thread);
                // Runs on the new thread, not on the receiver's main thread.
                process.startTesting(action, logType, secondLogType);
            }
        });
    }

    /**
     * Logs once with customLocation on a worker thread, using this receiver's bound resolver.
     */
    public void startCustomLocationLogging() {
        // Built on the caller's thread with the current context and resolver; customLocation
        // itself is read later, when the worker thread runs.
        final NetworkTestingProcess process = new NetworkTestingProcess(this.context, this.signalStrengthResolver);
        new Thread(new Runnable() {
            @Override
            public void run() {
                process.runTestingTask("ACTION_NOTIFICATION_ALARM_BYLOCATION", customLocation, LOG_TYPE_BY_LOCATION, 0);
            }
        }).start();
    }
}
