/*
 * Drives a logging library from one Context. Most setters only write a value into PreferenceStore
 * or Preferences, while the start and stop methods schedule or cancel work through AlarmReceiver
 * and keep the start and stop alarm flags in step. Log data takes two paths: writeJson inserts a
 * JSON string into the JsonRawData table, and sendJson and sendContinueLogs hand sending to new
 * threads. getInstance keeps one shared object built on the application context, though the public
 * constructor can still make others. Foreground logging is tied to one
 * ForegroundLifecycleCallbacks object, held by the instance that registered it.
 */
package jp.co.lorrara.networkconnectivity.lib;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import jp.co.lorrara.networkconnectivity.lib.lifecycle.ForegroundLifecycleCallbacks;
import jp.co.lorrara.networkconnectivity.lib.testing.ContinueLogSender;
import jp.co.lorrara.networkconnectivity.lib.testing.JsonSender;
import jp.co.lorrara.networkconnectivity.lib.db.DatabaseHelper;
import jp.co.lorrara.networkconnectivity.lib.db.JsonRawDataDao;
import jp.co.lorrara.networkconnectivity.lib.db.dto.JsonRawData;
import jp.co.lorrara.networkconnectivity.lib.service.AlarmReceiver;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;
import jp.co.lorrara.networkconnectivity.lib.util.DeviceUtils;
import jp.co.lorrara.networkconnectivity.lib.util.LocationData;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;
import jp.co.lorrara.networkconnectivity.lib.util.Preferences;
import jp.co.lorrara.networkconnectivity.lib.util.SignalStrengthResolver;

public class NetworkConnectivity {
    public final static String STAGING_SERVER_URL = "https://stg.lorrara.net/mobile";
    public final static String PRODUCTION_SERVER_URL = "https://log.lorrara.net/mobile";
    public final static String DEFAULT_DOWNLOAD_URL = "http://ares.lorrara.net/test.gif";
    public final static String DEFAULT_HTTPS_DOWNLOAD_URL = "https://aresssl.lorrara.net/test.gif";
    /**
     * 1800 seconds is 30 minutes; setLogIntervalSec stores its own argument under a separate
     * preference and does not read this constant.
     */
    public static final int DEFAULT_LOG_INTERVAL_SEC = 1800;
    /**
     * Written as the unsent-log limit by the constructor, and only on the first start.
     */
    public static final int DEFAULT_LOG_UNSEND_LIMIT = 1;

    public final static String KEY_ON_NETWORK_CONNECTIVITY_LISTENER_ACTION = "key_on_network_connectivity_listener_action";         /* アクション */
    public final static String KEY_ON_NETWORK_CONNECTIVITY_LISTENER_ACTION_SEND = "key_on_network_connectivity_listener_action_send";         /* ログ送信 */
    public final static String KEY_ON_NETWORK_CONNECTIVITY_LISTENER_ACTION_NEXT = "key_on_network_connectivity_listener_action_next";         /* 連続ログアクション */
    public final static String KEY_ON_NETWORK_CONNECTIVITY_LISTENER_RESTCNT = "key_on_network_connectivity_listener_restcnt";                 /* 連続ログ残り回数 */
    public final static String KEY_ON_NETWORK_CONNECTIVITY_LISTENER_DATA = "key_on_network_connectivity_listener_data";                       /* 情報 */
    public final static String KEY_ON_NETWORK_CONNECTIVITY_LISTENER_RESULT_KEY = "key_on_network_connectivity_listener_result";               /* 結果 */
    public final static String KEY_ON_NETWORK_CONNECTIVITY_LISTENER_RESULT_SUCCESS = "SUCCESS";     /* 送信成功 */
    public final static String KEY_ON_NETWORK_CONNECTIVITY_LISTENER_RESULT_FAIL = "FAIL";           /* 送信失敗 */
    public final static String KEY_ON_NETWORK_CONNECTIVITY_LISTENER_RESULT_FINISH = "FINISH";       /* 続ログ終了 */

    private final static Boolean debugEnabled = false;

    /**
     * The shared object for getInstance, guarded by that method's synchronization.
     */
    private static NetworkConnectivity instance = null;

    AlarmReceiver alarmReceiver = new AlarmReceiver();

    /**
     * Every setter and every start or stop call uses this context, so an instance stays bound to
     * the context it was built with.
     */
    private Context context = null;

    /**
     * Null until registerForegroundLifeCycle runs on API 14 or above, and reset to null by
     * unRegisterForegroundLifeCycle.
     */
    ForegroundLifecycleCallbacks lifecycleCallbacks = null;

    public NetworkConnectivity(Context context) {
        this.context = context;

        // Keeps the context it is given; getInstance passes the application context, but direct
        // callers choose their own.
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // The defaults are written at the first start only: later starts keep what the caller set.
        boolean firstStart = preferenceStore.get("pref_key_lorrara_authentication_key", null) == null;

        if (firstStart) {
            Preferences.setAuthenticationKey(context,  "YOUR_DEFAULT_AUTHENTICATION_KEY");
            Preferences.setServerBaseUrl(context, "https://roundrobin-log.lorrara.net/mobile");
            Preferences.setLogUnsendLimit(context,  DEFAULT_LOG_UNSEND_LIMIT);
            Preferences.setDownloadUrl(context, "http://latency.lorrara.net/test.gif");
        }

        // Set application name.
        String applicationName = DeviceUtils.getAppSimpleName(this.context);

        // Stored on every construction, not just the first, so the name is refreshed each time an
        // object is built.
        preferenceStore.putString("pref_application_name", applicationName);
    }


    //初期化 (Initialization)
    public static synchronized NetworkConnectivity getInstance(Context context) {
        // The first caller's context decides the instance, and its application context is kept so
        // the singleton does not hold an Activity; later contexts are ignored.
        if(instance == null) {
            instance = new NetworkConnectivity(context.getApplicationContext());
        }

        return instance;
    }


    /**
     * Returns at once; each call starts a separate JsonSender thread, so overlapping calls can run
     * side by side.
     */
    public void sendJson() {
        JsonSender jsonSender = new JsonSender(context);
        new Thread(jsonSender).start();
    }


    /**
     * Write raw data to db
     *
     * @param jsonStr
     */
    public void writeJson(String jsonStr) {
        JsonRawDataDao.getInstance();
        // Only the id and json fields of the JsonRawData object go into the row.
        JsonRawData rawData = new JsonRawData(jsonStr);
        ContentValues values = new ContentValues();
        values.put("id", rawData.id);
        values.put("json", rawData.json);
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        try {
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so both
            // failure paths are logged; nothing is reported back to the caller.
            if (db.insert("JsonRawData", null, values) == -1L) {
                DebugLog.logDebug(context, "JsonRawDataDao", "Error. failed to insert Database.");
            }
        } catch (Exception e) {
            DebugLog.logError(context, "JsonRawDataDao", "save", e);
        }
    }

    public String getModuleFixedSessionId() {
        return null;
    }


    /**
     * Copies the log database to the app's own folder on external storage.
     *
     * @return path of the copy, or null if there is no database or the copy fails
     */
    public String getLogFile(){
        File from = null, to = null;
        FileChannel fromChannel = null, toChannel = null;
        StringBuilder pathBuilder = null;
        String pathStr = "";

        String fromFile = context.getDatabasePath("ConnLibNEW.db").getPath();
        String toFile = "";

        //Delete old log file
        pathBuilder = new StringBuilder();
        // Example: with an external files folder F, the copy goes to F/tmp/ConnLibNEW.db.
        pathStr = pathBuilder.append(context.getExternalFilesDir(null))
                .append("/tmp/").toString();
        File dir = new File(pathStr);
        if (dir.exists()) {
            // The whole tmp folder is removed on each call, so only the latest copy is ever kept
            // there.
            DeviceUtils.deleteRecursively(pathStr);

        }
        //Create external folder if it does not exist

        dir.mkdirs();

        pathBuilder = new StringBuilder();
        toFile = pathBuilder.append(pathStr).append("ConnLibNEW.db").toString();

        from = new File(fromFile);

        // A missing source database returns null without copying anything, though the tmp folder
        // has already been cleared and recreated.
        if(from.exists()) {
            to = new File(toFile);

            try{
                fromChannel = new FileInputStream(from).getChannel();
                toChannel = new FileOutputStream(to).getChannel();

                // A single transferTo over the whole size copies the file in one call.
                fromChannel.transferTo(0, fromChannel.size(), toChannel);
            }catch(IOException e){
                e.printStackTrace();
                // The finally block below still runs after this return and closes whichever
                // channels were opened.
                return null;
            }finally{
                // Close errors are swallowed so that they cannot change the path or null already
                // chosen.
                try{
                    if(fromChannel != null){
                        fromChannel.close();
                    }
                }catch(IOException e){
                }
                try{
                    if(toChannel != null){
                        toChannel.close();
                    }
                }catch(IOException e){
                }
            }

        } else {
            return null;
        }

        return toFile;
    }


    /**
     * ユニークID値の管理メソッド
     */
    public String getModuleSessionId() {
        // Delegates to DeviceUtils with this instance's context; the value is not cached here.
        return DeviceUtils.getSessionId(context);
    }

    public void permitBackgroundLog(boolean permitFlag) {
        // Only writes the start-alarm flag, and no alarm is scheduled or cancelled. Because
        // startLogging and restartLogging test that flag through Preferences.isStartAlarm, setting
        // it true beforehand makes startLogging skip scheduling.
        Preferences.setStartAlarm(context, permitFlag);
    }

    public void rebootLogging() {
        PreferenceStore preferenceStore = new PreferenceStore(context);

        // Restarts the alarm unless the last explicit stop set the stop flag, and with nothing
        // stored the default false lets it start. Unlike startLogging, it does not look at the
        // start flag, so it reschedules even when that flag is already true.
        if(!preferenceStore.getBoolean("pref_is_stop_alarm", false)) {
            AlarmReceiver.startAlarm(context);
            Preferences.setStartAlarm(context, true);
        }
    }

    public void registerForegroundLifeCycle(Application app) {
        // Below API 14, nothing is registered and the field keeps its old value.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Calls must alternate with unRegisterForegroundLifeCycle on the same instance: a
            // second register replaces this field, and only the newest callback can then be
            // removed.
            lifecycleCallbacks = new ForegroundLifecycleCallbacks();
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void restartLogging() {
        // Does nothing unless logging is marked started. The order matters: stopLogging clears the
        // start flag first, which lets startLogging pass its guard and schedule the alarm again.
        if(Preferences.isStartAlarm(context)) {
            stopLogging();
            startLogging();
        }
    }

    //未送信のログ送信 (unsent log transmission)
    public void sendContinueLogs() {
        // The fixed action name is handed to ContinueLogSender; like sendJson, this returns before
        // the send finishes.
        ContinueLogSender continueLogSender = new ContinueLogSender(context, "ACTION_NOTIFICATION_ALARM_BYLOCATION");
        new Thread(continueLogSender).start();
    }

    //広告IDを取得していいかどうかの設定(true.取得を許可する:false.取得を許可しない )
    public void canGetAdverbingId(boolean flg) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // Only stores the permission flag under its preference key.
        preferenceStore.putBoolean("pref_key_have_adverb_string", flg);
    }

    /**
     * Save ApplicationOptInVersion.
     *
     * @param applicationOptInVersion
     */
    public void setApplicationOptInVersion(String applicationOptInVersion) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // LorraraUtility passes "1.00" when the user opted in and an empty string otherwise.
        preferenceStore.putString("pref_key_optin_version", applicationOptInVersion);
    }


    /**
     * Performs settings used by the SDK.
     * 許可された認証キーを指定。
     */
    public void setAuthenticationKey(String key) {
        Preferences.setAuthenticationKey(context, key);
    }

    public void setDeviceKey(String deviceKey) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        preferenceStore.putString("pref_key_lorrara_device_key", deviceKey);
    }

    /**
     * Perform the settings used in the SDK.
     * スピードテスト用のURLを設定します。
     *
     * @param Speed test download URL
     */
    public void setDownloadUrl(String downloadUrl) {
        Preferences.setDownloadUrl(context, downloadUrl);
    }

    /**
     * 取得頻度切替
     */
    public void setHighLocationPrecise(boolean locPrecise) {
        // Stored as a one-letter code: "H" for true and "L" for false.
        if (locPrecise) {
            Preferences.setLogHighPrecise(context, "H");
        } else {
            Preferences.setLogHighPrecise(context, "L");
        }
    }

    //Set log output when debugging
    public void setIsDebugMode(Boolean isDebugMode) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // LorraraUtility sets this from its constructor flag.
        preferenceStore.putBoolean("pref_key_lorrara_debug_log_output", isDebugMode);
    }

    //Exclude time flag from log
    public void setLogExcludeHoursFlag(boolean excludeHoursFlag) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        preferenceStore.putBoolean("pref_log_exclude_hours_flag", excludeHoursFlag);
    }

    //Set acquisition frequency [Second] (logIintervalsSec)
    public void setLogIntervalSec(int logIintervalsSec) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // Stored as given with no range check, so zero or negative values pass through unchanged.
        preferenceStore.putInt("pref_log_interval_key", logIintervalsSec);
    }


    /**
     * 未送信ログ送信件数上限を設定します。
     *
     * @param 未送信ログ送信件数上限
     */
    public void setLogUnsendLimit(int logUnsendLimit) {
        Preferences.setLogUnsendLimit(context, logUnsendLimit);
    }

    /**
     * Set the string to pass to "Key" in the onNetworkConnectivityListener () callback as a callback.
     * コールバックとしてonNetworkConnectivityListener()のKeyに渡す文字列をセットする
     *
     * @param A string to be passed to the "Key"
     */
    public void setOnNetworkConnectivityListener(String key) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        preferenceStore.putString("pref_on_network_connectivity_listener_key", key);
    }

    //ログ送信のON/OFF状態を保存 (save log transmission ON / OFF state)
    public void setPauseLogging(boolean pauseMode) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // Stored as given; nothing is paused or resumed here.
        preferenceStore.putBoolean("pref_key_log_server_update_onoff", pauseMode);
    }

    //Set with or without Screen log
    public void setScreenLogOnFlag(boolean logScreenOnFlag) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        preferenceStore.putBoolean("pref_key_log_screen_onoff", logScreenOnFlag);
    }

    /**
     * Set SDK-supported server URLs.
     *
     * @param SDK supported server URL
     */
    public void setServerUrl(String serverUrl) {
        Preferences.setServerBaseUrl(context, serverUrl);
    }


    //Set unique session ID
    public void setUniqueSessionId(String uniqueSessionId) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        preferenceStore.putString("pref_key_log_uniquesessionid", uniqueSessionId);
    }

    //Wifi header log
    public void setWifiTraceFlag(boolean enableTraceFlag) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        preferenceStore.putBoolean("pref_key_log_wifitrace_log_onoff", enableTraceFlag);
    }


    //Start the speed logging alarm
    public void startBackgroundSpeedLogging() {
        // The speed-alarm flag is set before the alarm is scheduled, and
        // stopBackgroundSpeedLogging clears it before cancelling, so the flag leads in both
        // directions.
        Preferences.setStartSpeedAlarm(context, true);
        AlarmReceiver.startSpeedAlarm(context);
    }

    //Record log
    public void startLogging() {
        // Skips scheduling when the start flag is already set, so repeated calls do not schedule
        // again; clearing the stop flag also lets rebootLogging restart the alarm later.
        if(!Preferences.isStartAlarm(context)) {
            AlarmReceiver.startAlarm(context);
            Preferences.setStartAlarm(context, true);
            Preferences.setStopAlarm(context, false);
        }
    }

    public void startLoggingAtOnce() {
        // Passes the at-once log type with a fixed argument of 16; the overload below uses timed
        // logging instead.
        AlarmReceiver.runLogging(context, AlarmReceiver.LOG_TYPE_AT_ONCE, 16);
    }

    public void startLoggingAtOnce(int durationSec) {
        // There is no range check on durationSec; startScreenOnLoggingAtOnce is this same call
        // with 30.
        AlarmReceiver.runTimedLogging(context, durationSec);
    }

    //LocationData 取得 (get location data)
    public void startLoggingByLocation(LocationData locData) {
        //動作しているアプリにおいて利用されている位置情報に関するデータを別途取得しログに含ませるためのAPI
        // (API for acquiring data related to position information used in running applications and including it in the log
        AlarmReceiver receiver = new AlarmReceiver();
        // The receiver is built by hand here rather than by the system, so its context and signal
        // resolver are filled in before use.
        receiver.context = context.getApplicationContext();
        receiver.signalStrengthResolver = new SignalStrengthResolver(receiver.context);
        // Binding happens before the null check below, so it also runs when locData is null.
        receiver.signalStrengthResolver.bindSignalStrength();
        // Stored in a static field shared by all AlarmReceiver objects, so a null argument
        // overwrites any earlier location.
        AlarmReceiver.customLocation = locData;
        if (locData == null) {
            DebugLog.logDebug(receiver.context, "AlarmReceiver", "CustomLocation=NULL");
            return;
        }
        // Both coordinates must be non-zero. Example: latitude 0.0 with longitude 10.5 only writes
        // the debug line below.
        if (AlarmReceiver.customLocation.longitude != 0.0 && AlarmReceiver.customLocation.latitude != 0.0) {
            receiver.startCustomLocationLogging();
            return;
        }
        DebugLog.logDebug(receiver.context, "AlarmReceiver", "getLongitude=0 OR getLatitude = 0");
    }

    //Scrren Onのログを記録する (Record Scrren On's log))
    public void startScreenOnLoggingAtOnce() {
        AlarmReceiver.runTimedLogging(context, 30);
    }

    //Start speed logging
    public void startSpeedLogging() {
        // Only changes the setting held by ForegroundLifecycleCallbacks; unlike
        // startBackgroundSpeedLogging, no alarm is involved.
        ForegroundLifecycleCallbacks.setSpeedLoggingEnabled(context, true);
    }

    //Start speed logging
    public void startSpeedLoggingAtOnce() {
        // Hands the download action to AlarmReceiver.triggerAction; no speed flag is stored.
        AlarmReceiver.triggerAction(context, "ACTION_NOTIFICATION_ALARM_DOWNLOAD");
    }

    //Stop the speed logging alarm
    public void stopBackgroundSpeedLogging() {
        Preferences.setStartSpeedAlarm(context, false);
        AlarmReceiver.stopSpeedAlarm(context);
    }

    public void stopContinueLogSend() {
        // Only writes the setting; a ContinueLogSender thread already started by sendContinueLogs
        // is not stopped here.
        Preferences.setConfigContinueLogSend(context, false);
    }

    //Stop log
    public void stopLogging() {
        // Writes start false and stop true before cancelling, which makes restartLogging do
        // nothing and keeps rebootLogging from restarting until startLogging runs again.
        Preferences.setStartAlarm(context, false);
        Preferences.setStopAlarm(context, true);
        AlarmReceiver.stopAlarm(context);
    }

//Stop Foreground Speed Logging
    public void stopSpeedLogging()
    {
        ForegroundLifecycleCallbacks.setSpeedLoggingEnabled(context, false);
    }

    public void unRegisterForegroundLifeCycle(Application app) {
        // The null check makes a call without a prior register, or a repeated call, do nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && lifecycleCallbacks != null) {
            app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Cleared so that the next register starts fresh and a repeated unregister is skipped.
            lifecycleCallbacks = null;
        }
    }
}
