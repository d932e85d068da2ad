/*
 * Runs one network measurement cycle for an alarm intent and then tears it down; concrete
 * measurements extend the class and supply action validation, the stay-alarm log types and the
 * notification text. startTesting passes the request through a chain of gates: a recent-run guard
 * for background and foreground alarms, night hours, a once-a-day server stop check or the stored
 * stop flags, the Wi-Fi trace setting, and the action checks. Each failing gate calls release()
 * and returns. When every gate passes, a LocationTask is started, and its callback calls
 * runTestingTask, which sends one or two action logs, notifies a configured listener, uploads
 * unsent logs once they pass a limit and stores the last location. release() unbinds the signal
 * listener, stops sensors, frees the wake lock and fires any registered callback, so the callback
 * is reached on skips as well as after a full run.
 */
package jp.co.lorrara.networkconnectivity.lib.testing;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import jp.co.lorrara.networkconnectivity.lib.db.ActionLogDao;
import jp.co.lorrara.networkconnectivity.lib.db.DatabaseHelper;
import jp.co.lorrara.networkconnectivity.lib.db.dto.LastKnownLocation;
import jp.co.lorrara.networkconnectivity.lib.db.dto.LastKnownLocationTable;
import jp.co.lorrara.networkconnectivity.lib.service.ResultCallback;
import jp.co.lorrara.networkconnectivity.lib.testing.server.AuthenticationKeyChecker;
import jp.co.lorrara.networkconnectivity.lib.util.ActionLogSender;
import jp.co.lorrara.networkconnectivity.lib.util.ActivityResolver;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;
import jp.co.lorrara.networkconnectivity.lib.util.LocationData;
import jp.co.lorrara.networkconnectivity.lib.util.NetworkSnapshot;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;
import jp.co.lorrara.networkconnectivity.lib.util.Preferences;
import jp.co.lorrara.networkconnectivity.lib.util.SensorResolver;
import jp.co.lorrara.networkconnectivity.lib.util.SignalStrengthResolver;
import jp.co.lorrara.networkconnectivity.lib.util.UncaughtExceptionLogger;
import jp.co.lorrara.networkconnectivity.lib.util.WakeLockUtil;

/**
 * 計測作業. <br>
 * 各計測実装は本クラスを継承して行う.
 */
public abstract class TestingProcess {
    /**
     * Boxed Integer values are needed so that Arrays.asList yields a List<Integer> and
     * contains(hour) can match the boxed hour; an int[] would become a single-element list and
     * never match.
     */
    private static final Integer[] nightHours = {1, 2, 3, 4};

    /* receiver intent. */
    private String currentAction;

    /* WakeLock 解除flag */
    private boolean wakeLockEnabled = true;
    /**
     * Shared by every step and by release(); it is also passed to the wake lock, preference and
     * database helpers.
     */
    Context context;
    /* tag name for debug log. */
    String tag = "TestingProcessAbstract";
    /**
     * This class never assigns it. It is passed to sendActionLog as it stands, and release()
     * checks it for null before stopping it.
     */
    SensorResolver sensorResolver;
    /**
     * Created and bound partway through startTesting, after the time, server and flag gates. It
     * stays null for runs that stop before that point, which is why release() checks it.
     */
    SignalStrengthResolver signalResolver;
    /**
     * Invoked from release(), so it fires once for every release() call, including early skips.
     */
    private ResultCallback callback;
    private Object callbackArg;

    /**
     * コンストラクタ
     *
     * @param context
     *            Contextクラスのインスタンス
     * @param tag
     *            タグ
     * @param enableWakeLock
     *            WakeLock
     */
    public TestingProcess(final Context context, final String tag,
            final boolean enableWakeLock) {
        // The wake lock flag fixed here decides both the acquire in startTesting and the release
        // in release(), so the two stay paired for the object's lifetime.
        this.context = context;
        this.wakeLockEnabled = enableWakeLock;
        this.tag = tag;
    }

    /**
     * 計測処理を開始する.<br>
     * logTypeの値を直接使用せず,本Class内のLogTypeを使用．<br>
     * local変数を使用
     *
     * @param intentAction
     *            Intentのアクション文字列
     * @param logType
     *            ログ種別
     * @param secondLogType
     *            2回目のログ種別
     */
    public final void startTesting(final String intentAction,
            final int logType, final int secondLogType) {

        DebugLog.logDebug(this.context, tag, "doTesting Start:" + intentAction);
        // Stored so that release() can rebuild the same notification text when it frees the wake
        // lock.
        currentAction = intentAction;

        /* Background計測の時 */
        if ("ACTION_NOTIFICATION_ALARM_BACKGROUND".equals(intentAction)) {
            /* 計測が実行中なら次の計測はスキップ */
            PreferenceStore logRuning = new PreferenceStore(this.context);

            // A stamp of 0 means no earlier background run is recorded. Nothing in this class
            // clears the stamp; it only ages out. Example: stamp 1,000,000 ms and now 1,010,000 ms
            // gives a difference of 10,000, which is under 15,000, so the run is skipped.
            long runningtime = logRuning.getLong("pref_key_log_runing_time");
            if (runningtime != 0) {
                long currenttime = new GregorianCalendar().getTimeInMillis();
                // Math.abs also skips the run when the stored stamp lies in the future, for
                // example after the clock was set back.
                if(Math.abs(currenttime-runningtime) < 15000) {
                    release();
                    DebugLog.logDebug(this.context, tag,
                            "INTENT_ContinueBackgroundLogs_skipped");
                    return;
                }
            }
            // The stamp is written before any later gate runs, so a run that is skipped by night
            // hours or the server check still blocks the next background alarm for 15 seconds.
            logRuning.putLong("pref_key_log_runing_time",
                    new GregorianCalendar().getTimeInMillis());
        }

        /* Foreground計測の時 */
        if ("ACTION_NOTIFICATION_ALARM_FOREGROUND".equals(intentAction)) {
            /* 計測が実行中なら次の計測はスキップ */
            PreferenceStore logRuning = new PreferenceStore(this.context);

            // The foreground guard uses its own key and a shorter 10 second window, so foreground
            // and background runs never block each other.
            long runningtime = logRuning.getLong("pref_key_foreground_log_runing_time");
            if (runningtime != 0) {
                long currenttime = new GregorianCalendar().getTimeInMillis();
                DebugLog.logDebug(this.context, tag,
                        "INTENT_ContinueForeLogs_skipped:" + String.valueOf(currenttime) + ":" + String.valueOf(runningtime));
                if(Math.abs(currenttime-runningtime) < 10000) {
                    release();
                    DebugLog.logDebug(this.context, tag,
                            "INTENT_ContinueForeLogs_skipped");
                    return;
                }
            }
            logRuning.putLong("pref_key_foreground_log_runing_time",
                    new GregorianCalendar().getTimeInMillis());
        }

        /* 指定時間(1:00-4:59)の計測を行わない */
        PreferenceStore stopNightLog = new PreferenceStore(this.context);
        // The exclusion is on unless the preference is explicitly set to false.
        Boolean isStopNightLog = stopNightLog.getBoolean("pref_log_exclude_hours_flag", true);
        if (isStopNightLog) {
            Calendar c = Calendar.getInstance();
            // HOUR_OF_DAY uses the device's local time zone, so hours 1 to 4 are skipped, covering
            // 1:00 up to 4:59.
            Integer hour = c.get(Calendar.HOUR_OF_DAY);

            if (Arrays.asList(nightHours).contains(hour)) {
                release();
                DebugLog.logDebug(this.context, tag,
                        "INTENT_skip_Night_PERIOD");
                return;
            }
        }

        if (this.wakeLockEnabled) {
            /** Notification表示 */
            String message = this.getNotificationText(this.currentAction);
            // Acquired only after the time-based gates have passed. release() frees it with text
            // built from the same action.
            WakeLockUtil.acquireWakeLock(this.context, message);
        }

        // Overwritten in both branches below; the initial value is never read.
        boolean doVersionCheck = false;

        // The server check runs at most once per local day. Example: with the expiry unset (0), a
        // 10:00 run checks the server and stores today 23:59:59. A 15:00 run then sees expiry >=
        // now and uses the stored flags instead. The first run after midnight finds the expiry
        // passed and checks again.
        long switchExpire = PreferenceManager.getDefaultSharedPreferences(this.context)
                .getLong("pref_key_switch_expire", 0L);
        if (switchExpire != 0
                && switchExpire >= System.currentTimeMillis()) {
            doVersionCheck = false;
        } else {
            doVersionCheck = true;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            SharedPreferences.Editor editor = prefs.edit();

            // Moves this calendar to the last second of the current local day; the date fields are
            // left unchanged.
            Calendar cal = new GregorianCalendar();
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 59);

            editor.putLong("pref_key_switch_expire", cal.getTimeInMillis());
            // commit() writes synchronously, so the new expiry is stored before the server call
            // below, even if that call fails.
            editor.commit();
        }

        if (doVersionCheck) {
            AuthenticationKeyChecker versionChecker = new AuthenticationKeyChecker(this.context);
            // A true result means the server asked logging to stop; the measurement is skipped and
            // the answer is recorded.
            boolean result = versionChecker.check();
            if (result) {
                release();
                DebugLog.logDebug(this.context, tag,
                        "INTENT_SEREVER_LOGGING_STOP");
                // Records the server's stop or continue answer for the later runs of the day.
                Preferences.setLogServerSendOnOff(this.context, true);
                return;

            } else {
                Preferences.setLogServerSendOnOff(this.context, false);
            }
        } else {
            /* ログ送信・更新の停止フラグが立っている場合はスキップ */
            PreferenceStore isLogSendLocalonoff = new PreferenceStore(this.context);
            // Both flags default to false, so logging continues when neither has been stored yet.
            Boolean onOffFlag = isLogSendLocalonoff.getBoolean("pref_key_log_server_send_onoff", false);

            PreferenceStore isLogSendonoff = new PreferenceStore(this.context);
            Boolean updateOnOffFlag = isLogSendonoff.getBoolean("pref_key_log_server_update_onoff", false);

            // Either flag alone is enough to stop the run.
            if (onOffFlag || updateOnOffFlag) {
                release();
                DebugLog.logDebug(this.context, tag,
                        String.format("INTENT_LOGGING_CONTROL:%s",
                                "LOG STOP"));
                return;
            } else {
                DebugLog.logDebug(this.context, tag,
                        String.format("INTENT_LOGGING_CONTROL:%s",
                                "LOG CONTINUE"));
            }
        }
        // Bound from here on; every later return goes through release(), which unbinds the phone
        // state listener again.
        this.signalResolver = new SignalStrengthResolver(this.context);

        /** SignalStrength のコールバックをbindする */
        signalResolver.bindSignalStrength();

        PreferenceStore isWifiLogtraceLogsonoff = new PreferenceStore(this.context);
        /** WifiTrace計測有効の場合=true */
        final Boolean onOffWifiLogFlag = isWifiLogtraceLogsonoff.getBoolean("pref_key_log_wifitrace_log_onoff", true);

        if (!onOffWifiLogFlag) {
            // The connection type is worked out from the CDMA network id the resolver reports.
            int cdmaNeworkId = signalResolver.getCdmaNetworkId();
            int connectionTp = signalResolver.getConnectionType(cdmaNeworkId);

            /* Wi-Fi接続中 */
            if (1 == connectionTp) {
                release();
                DebugLog.logDebug(this.context, tag, "INTENT_WifiTraceLogs_skipped");
                return;
            }
        }

        // The subclass check runs before the fixed list below. Calling equals on intentAction
        // after this point needs a non-null action.
        if (!this.isActionValid(intentAction)) {
            release();
            return;
        }
        // Mutable copies, so the stay alarm can replace the caller's log types with the subclass's
        // own.
        int tmpLogType = logType;
        int tmpSecondLogType = secondLogType;

        if (intentAction.equals("ACTION_NOTIFICATION_LIFELOG_STAY_ALARM")) {
            // getLogTypes must return at least two entries: index 0 is the first log type and
            // index 1 is the second; a second type of 0 means only one measurement.
            int[] logTypes = this.getLogTypes();
            tmpLogType = logTypes[0];
            tmpSecondLogType = logTypes[1];
        }

        // Only these six actions start a measurement, even when isActionValid accepted the action.
        boolean runnable =
                "ACTION_NOTIFICATION_ALARM_BACKGROUND".equals(intentAction)
                        || "ACTION_NOTIFICATION_ALARM_AT_ONCE".equals(intentAction)
                        || "ACTION_NOTIFICATION_ALARM_FOREGROUND".equals(intentAction)
                        || "ACTION_NOTIFICATION_LIFELOG_STAY_ALARM".equals(intentAction)
                        || "ACTION_NOTIFICATION_ALARM_DOWNLOAD".equals(intentAction)
                        || "ACTION_NOTIFICATION_ALARM_UPLOAD".equals(intentAction);

        if (!runnable) {
            this.release();
            DebugLog.logDebug(this.context, tag, "invalid intent action="
                    + intentAction);
        } else {
            /**
             * 活動判定系のインスタンスを初期化
             */
            ActivityResolver.getInstance().clear();

            DebugLog.logDebug(this.context, tag,
                    String.format(
                            "INTENT_EXTRA_LOG_TYPE=%d,INTENT_EXTRA_SECOND_LOG_TYPE=%d",
                            tmpLogType, tmpSecondLogType));

            // Final copies are needed because the anonymous callback captures them.
            final int firstLogType = tmpLogType;
            final int nextLogType = tmpSecondLogType;

            // 最終位置情報取得
            LocationTask locationTask = new LocationTask(this.context,
                    new LocationTask.LocationCallback() {

                        @Override
                        public void onNoGpsInfo() {
                            DebugLog.logDebug(TestingProcess.this.context,
                                    TestingProcess.this.tag,
                                    "INTENT_NoGPSINFO");
                            // Without a fix the measurement still runs, with a null location, so
                            // nothing is logged against a position and the last known location is
                            // left unchanged.
                            runTestingTask(intentAction, null, firstLogType, nextLogType);
                        }

                        @Override
                        public void onLocationResult(
                                LocationData loc) {
                            // A null result starts no measurement.
                            if (loc != null) {
                                runTestingTask(intentAction, loc,
                                        firstLogType, nextLogType);
                            }
                        }
                    });
            // Exceptions thrown on the location task's thread go to UncaughtExceptionLogger.
            locationTask.setUncaughtExceptionHandler(
                    new UncaughtExceptionLogger(this.context));
            locationTask.start();
        }
    }

    /**
     * Performs the measurement for one cycle. loc may be null. The finally block always clears
     * ActivityResolver and calls release(), so this must be the last step of a cycle, and the
     * callback fires when it ends, even after an exception.
     */
    public void runTestingTask(final String intentAction, LocationData loc, final int logType, final int secondLogType) {
        final Context context = this.context;
        try {
            // The thread priority is only read and logged; it is not changed here.
            int priority = 0;
            int tid = Process.myTid();
            priority = Process.getThreadPriority(tid);
            DebugLog.logDebug(context, tag, "Priority before change = " +String.valueOf(tid) + ":" + String.valueOf(priority));

            DebugLog.logDebug(context, tag, "NetworkTestingTask start");
            // 計測前のネットワーク状態を取得
            NetworkSnapshot beforeActionSnapshot = new NetworkSnapshot(
                    TestingProcess.this.signalResolver);

            // The factory uses the download URL from preferences to build the connection
            // parameters for the action context.
            ProbeFactory probe = new ProbeFactory(
                    this.context, Preferences.getDownloadUrl(this.context));

            ActionContext actionContext = null;
            // Log type 30 sends an empty ActionContext and skips probing. It also skips the upload
            // and the location save below.
            if (logType == 30) {
                actionContext = new ActionContext();
            } else {
                actionContext = probe.createActionContext();
            }

            // 1回目の計測ログ
            ActionLogSender.sendActionLog(context,
                    this.signalResolver, this.sensorResolver, loc,
                    actionContext, ActivityResolver.getInstance(), null,
                    logType, beforeActionSnapshot, true);

            // 2回目の計測
            if (secondLogType != 0) {
                try {
                    // Waits 10 seconds between the two measurements. An interrupt is swallowed, so
                    // the second measurement then starts early rather than being dropped.
                    Thread.sleep(10000);
                } catch (InterruptedException e) { }

                // 2回目のネットワーク状態監視開始
                NetworkSnapshot afterActionSnapshot = new NetworkSnapshot(
                        this.signalResolver);
                // 2回目のネットワーク接続パラメータ取得
                ProbeFactory probe2 = new ProbeFactory(
                        this.context, Preferences.getDownloadUrl(this.context));
                // The second measurement always probes, even when the first used log type 30.
                ActionContext actionContext2 = probe2.createActionContext();
                // 2回目の計測ログ
                ActionLogSender.sendActionLog(context,
                        this.signalResolver, this.sensorResolver, loc,
                        actionContext2, ActivityResolver.getInstance(),
                        null, secondLogType, afterActionSnapshot, false);
            }

            // The listener class name comes from preferences. An empty or null value means no
            // broadcast is sent.
            String listenerClass = Preferences.getOnNetworkConnectivityListenerKey(this.context);
            if (!TextUtils.isEmpty(listenerClass)) {
                DebugLog.logDebug(context, tag, "Listener:" + listenerClass);
                try {
                    Class<?> cls = Class.forName(listenerClass);
                    // An explicit intent aimed at the named class carries the "FINISH" result, so
                    // only that receiver gets it. A class that cannot be loaded is logged, and the
                    // run goes on.
                    Intent listenerIntent = new Intent(this.context, cls);
                    listenerIntent.setAction("key_on_network_connectivity_listener_action_next");
                    listenerIntent.putExtra("key_on_network_connectivity_listener_result", "FINISH");
                    this.context.sendBroadcast(listenerIntent);
                } catch (ClassNotFoundException e) {
                    DebugLog.logError(context, tag, "Broad send failed", e);
                }
            }

            // Uploading and saving the location are skipped for log type 30 and for
            // location-triggered alarms.
            if((logType != 30) && !intentAction.equals("ACTION_NOTIFICATION_ALARM_BYLOCATION")) {
                ActionLogDao.getInstance();
                // Stay alarms keep their logs in a separate table, so both the unsent count and
                // the upload check that table.
                String tableName = "ActionLog";
                if (intentAction.equals("ACTION_NOTIFICATION_LIFELOG_STAY_ALARM")) {
                    tableName = "StayActionLog";
                }
                final long unsendCount = ActionLogDao.countUnsend(context, tableName);
                // The limit is inclusive. Example: with a limit of 10, a count of 10 uploads and a
                // count of 9 only logs "LogsNumber small no send".
                if (unsendCount >= Preferences.getLogUnsendLimit(context)) {
                    // 送信処理を行う
                    ActionLogUploader uploader = new ActionLogUploader(context,
                            intentAction);

                    uploader.upload();

                    DebugLog.logDebug(context, tag, "NetworkTestingTask end");

                } else {
                    DebugLog.logDebug(context, tag, "LogsNumber small no send");
                }
                if (loc != null) {
                    // 最終位置情報を格納
                    // The table holds only the latest location: all rows are deleted, then one is
                    // inserted. A delete failure is logged and the insert is still attempted. The
                    // table name must match the schema as written.
                    try {
                        if (DatabaseHelper.getInstance(context).getWritableDatabase()
                                .delete("LastKnowLocation", null, null) == -1L) {
                            DebugLog.logDebug(context, "LastKnownLocationDao",
                                    "Error. failed to delete Database.");
                        }
                    } catch (Exception e) {
                        DebugLog.logError(context, "LastKnownLocationDao", "deleteAll", e);
                    }

                    // Copies the fix field by field. createAt records when it was stored, while
                    // time keeps the fix time.
                    LastKnownLocation lastKnownLoc = new LastKnownLocation();
                    lastKnownLoc.longitude = loc.longitude;
                    lastKnownLoc.latitude = loc.latitude;
                    lastKnownLoc.time = loc.time;
                    lastKnownLoc.accuracy = loc.accuracy;
                    lastKnownLoc.altitude = loc.altitude;
                    lastKnownLoc.bearing = loc.bearing;
                    lastKnownLoc.speed = loc.speed;
                    lastKnownLoc.provider = loc.provider;
                    lastKnownLoc.createAt = new Date();

                    ContentValues values = new ContentValues();
                    LastKnownLocationTable.fillValues(values, lastKnownLoc);
                    try {
                        if (DatabaseHelper.getInstance(context).getWritableDatabase()
                                .insert("LastKnowLocation", null, values) == -1L) {
                            DebugLog.logDebug(context, "LastKnownLocationDao",
                                    "Error. failed to insert Database.");
                        }
                    } catch (Exception e) {
                        DebugLog.logError(context, "LastKnownLocationDao", "save", e);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception stops the remaining steps, so a later upload or location save is
            // skipped, but the finally block still runs.
            DebugLog.logError(context, tag, "NetworkTestingTask", e);
        } finally {
            /**
             * 活動判定系のインスタンスを解除
             */
            ActivityResolver.getInstance().clear();
            // Runs on both success and failure, so the wake lock, listener and callback are always
            // handled once this method ends.
            TestingProcess.this.release();
        }
    }

    /**
     * コールバック関数の登録.<br>
     * 処理終了時、登録したコールバック関数を実行.
     *
     * @param callback
     *            ResultCallbackクラスのインスタンス
     * @param callbackArg
     *            argObject
     */
    public final void setCallback(final ResultCallback callback,
            final Object callbackArg) {
        // Set this before startTesting: gates that skip the run call release() synchronously, and
        // the callback is only seen if it is registered by then.
        this.callback = callback;
        this.callbackArg = callbackArg;
    }

    /**
     * インテントのアクション文字列の検証.
     *
     * @param intentAction
     *            インテントのアクション文字列
     * @return boolean 検証結果
     */
    protected abstract boolean isActionValid(String intentAction);

    /**
     * 計測リクエストの種別を取得.
     *
     * @return int配列 リクエスト種別の配列
     */
    protected abstract int[] getLogTypes();

    /**
     * Called with currentAction both when the wake lock is acquired and when it is released. It
     * can receive null if release() runs before startTesting has stored an action.
     */
    protected abstract String getNotificationText(String action);

    /**
     * TestingProcess終了処理.
     *
     * PhoneStateListener解除, リスナー停止, WakeLock解除, コールバック実行を行う
     */
    public final void release() {
        if (null != this.signalResolver) {
            SignalStrengthResolver resolver = this.signalResolver;
            // Logs under the resolver's own context and tag, not this process's tag.
            DebugLog.logDebug(resolver.context, "SignalStrengthResolver", "unbindSignalStrength");
            // Both the listener and the telephony manager must be present. Clearing the listener
            // afterwards makes a second release() skip the unbind.
            if (resolver.phoneStateListener != null && resolver.telephonyManager != null) {
                resolver.telephonyManager.listen(resolver.phoneStateListener, PhoneStateListener.LISTEN_NONE);
                resolver.phoneStateListener = null;
            }
        }

        // Only stopped when something has assigned it; see the field.
        if (null != this.sensorResolver) this.sensorResolver.stopListening();

        if (this.wakeLockEnabled) {
            // Runs whenever wake locks are enabled, even for runs that returned before the acquire
            // in startTesting.
            WakeLockUtil.releaseWakeLock(context, getNotificationText(currentAction));
        }

        // コールバック登録されていれば、呼び出す
        if (this.callback != null && this.callbackArg != null) {
            // Both the callback and its argument must be non-null; a callback registered with a
            // null argument is never invoked.
            this.callback.onResult(this.callbackArg);
        }
    }
}
