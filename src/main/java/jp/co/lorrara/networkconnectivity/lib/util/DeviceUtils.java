/*
 * Static helpers about the device and the app: timestamp formatting and parsing in one shared
 * pattern, string truncation and padding, permission and connectivity checks, preference access,
 * and readings of data saver, mobile data, currency and location settings as small integer codes.
 * getSessionId keeps a session id in default shared preferences that is renewed after the end of
 * the day it was issued, and it records timezone changes through PreferenceStore. Most readers
 * catch failures, log them through DebugLog and return a marker value instead of throwing.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class DeviceUtils {

    public static String formatTimestamp(long timestamp) {
        // A new formatter is built on each call, so concurrent callers never share
        // SimpleDateFormat's mutable state; it uses the default locale and timezone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(timestamp);
    }

    /**
     * バージョン名の取得
     * @param context
     * @return バージョン名
     */
    public static String getVersionName(Context context) {
        String versionName;
        try {
            // If the package cannot be found, the error is logged and an empty name is returned,
            // so callers never receive null here.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.logError(context, "Commons", "Version not found.", e);
            versionName = "";
        }
        return versionName;
    }

    /**
     * Keeps the first pos characters, so ("abcdef", 3) gives "abc"; shorter strings and null come
     * back unchanged, and a negative pos throws StringIndexOutOfBoundsException.
     */
    public static String truncate(String original, int pos) {
        if (original == null) {
            return null;
        }
        int length = original.length();
        if (length > pos) {
            return original.substring(0, pos);
        }
        return original;
    }

    public static String padLeft(String original, String padding) {
        StringBuffer buffer = new StringBuffer();

        // Width is fixed at 7 whatever the caller needs; padding is prepended once per missing
        // character, so ("42", "0") gives "0000042" and ("42", "ab") gives "ababababab42"; strings
        // of 7 or more characters come back unchanged.
        int repeat = 7;
        if (original.length() < repeat) {
            int count = repeat - original.length();
            for (int i = 0; i < count; i++) {
                buffer.append(padding);
            }
        }

        buffer.append(original);

        return buffer.toString();
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        return formatter.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String sdate) {
        if (sdate == null) {
            return null;
        }
        Date date = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            // Text that does not parse yields null, the same result as null input, because
            // ParseException is swallowed.
            date = formatter.parse(sdate);
        } catch (ParseException e) {
        }
        return date;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasPermission(Context context, String permission) {
        int res;
        // From M on, the answer comes from checkCallingOrSelfPermission; on older levels the
        // package manager is asked about this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            res = context.checkCallingOrSelfPermission(permission);
        } else {
            res = context.getPackageManager().checkPermission(permission, context.getPackageName());
        }
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * @param context
     * @return アプリ名取得
     */
    public static String getAppSimpleName(Context context) {
        String pName = context.getPackageName();
        // Returns the part after the last dot, so "a.b.app" gives "app"; a name without a dot
        // comes back whole because lastIndexOf returns -1.
        return pName.substring(pName.lastIndexOf(".") + 1, pName.length());
    }

    /**
     * Deletes depth first, children before their folder, because File.delete fails on a folder
     * that is not empty; results of delete are ignored.
     */
    public static void deleteRecursively(String dirPath) {

        File targetDir = new File(dirPath);
        if (!targetDir.exists()) {
            return;
        }

        if (targetDir.isFile()) {
            targetDir.delete();
            return;
        }

        if (targetDir.isDirectory()) {
            File[] childFileList = targetDir.listFiles();
            // listFiles gives null when the folder cannot be read.
            for (int i = 0; childFileList != null && i < childFileList.length; i++) {
                deleteRecursively(childFileList[i].getPath());
            }
            targetDir.delete();
            return;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, or one that is not connected, the result stays false.
        if (info != null) {
            // アクティブなネットワーク
            if (info.isConnected()) {
                result = true;
            }
        }
        return result;
    }

    @SuppressLint({"WorldReadableFiles", "InlinedApi"})
    public static SharedPreferences getPreferences(Context context) {
        SharedPreferences sharedPreferences;
        // The open mode depends on the SDK level; both branches use the same file name from
        // getPreferencesName.
        if (Build.VERSION_CODES.GINGERBREAD_MR1 < Build.VERSION.SDK_INT) {
            sharedPreferences = context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(getPreferencesName(context), Context.MODE_WORLD_READABLE);
        }
        return sharedPreferences;
    }

    private static String getPreferencesName(Context context) {
        // The package name plus a fixed suffix, so this file is separate from the default shared
        // preferences that getSessionId uses.
        return context.getPackageName() + "_preferences2";
    }

    /**
     * セッションIDの取得
     *
     * @param context
     * @return セッションID
     */
    public static String getSessionId(Context context) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String sessionId = preferences.getString("pref_key_session_id", null);
        long sessionExpire = preferences.getLong("pref_key_session_expire", 0);

        PreferenceStore preferenceStore = new PreferenceStore(context);
        String beforeTimezone = preferenceStore.getString("pref_key_lorrara_before_timezone", null);

        String nowTimezone = TimeZone.getDefault().getID();
        // A new id is issued when none is stored or the stored expiry has passed; the expiry
        // default of 0 means the first call always issues one.
        if (TextUtils.isEmpty(sessionId) || sessionExpire < System.currentTimeMillis()) {
            //セッションIDを破棄する場合にタイムゾーン切り替わり判定
            if(!TextUtils.isEmpty(nowTimezone) && !TextUtils.isEmpty(sessionId)) {
                if (beforeTimezone!=null) {
                    if (!nowTimezone.equals(beforeTimezone)) {
                        //タイムゾーンが切り替わった場合は直前のセッションIDを保存
                        preferenceStore = new PreferenceStore(context);
                        preferenceStore.putString("pref_key_lorrara_old_sessionid", sessionId);
                    }else{
                        //タイムゾーンが切り替わっていない場合は直前のセッションIDを削除
                        preferenceStore = new PreferenceStore(context);
                        try {
                            // Edits the store's preferences object directly, because the removal
                            // goes through a raw editor rather than a store method.
                            SharedPreferences.Editor removeEditor = preferenceStore.preferences.edit();
                            removeEditor.remove("pref_key_lorrara_old_sessionid");
                            removeEditor.commit();
                        } catch (Exception e) {
                            DebugLog.logError(preferenceStore.context, preferenceStore.tag, "remove", e);
                        }
                    }
                }
                preferenceStore = new PreferenceStore(context);
                preferenceStore.putString("pref_key_lorrara_before_timezone", nowTimezone);
            }

            // セッションの破棄
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // セッションの発行
            sessionId = UUID.randomUUID().toString();
            // Expiry is 23:59:59 today in the default timezone, with the millisecond field set to
            // 59, so an id issued at 10:00 lasts until the end of that same day.
            Calendar cal = new GregorianCalendar();
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 59);
            long expiresAt = cal.getTimeInMillis();
            editor.putString("pref_key_session_id", sessionId);
            editor.putLong("pref_key_session_expire", expiresAt);
            // commit writes the id and its expiry together and synchronously before the new id is
            // returned.
            editor.commit();
        }

        return sessionId;
    }


    /**
     * ログ出力ポリシーの取得
     *
     * @param context
     * @return true:高精度 false:低精度
     */
    public static boolean isHighPrecisionLog(Context context) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // "H" gives true and "L" gives false; a missing key, which reads as the default "-1", or
        // any other value also gives true.
        String value = preferenceStore.getString("pref_key_log_high_precise", "-1");
        if ("H".equals(value)) {
            return true;
        } else if ("L".equals(value)) {
            return false;
        }
        return true;
    }


    // 0:制限なし 1:データセーバー有効 Integer.MAX_VALUE:不明
    @SuppressLint("NewApi")
    public static int getDataSaverFlag(Context context) {
        // Integer.MAX_VALUE stays when the SDK level is M or lower, when the status is not one of
        // the listed cases, or when the call throws. A whitelisted app counts as unrestricted (0).
        int dataSaverFlag = Integer.MAX_VALUE;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                switch (connectivityManager.getRestrictBackgroundStatus()) {
                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                        dataSaverFlag = 0;
                        break;
                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                        dataSaverFlag = 1;
                        break;
                }
            } catch (Exception e) {
                DebugLog.logError(context, "Commons", "getDataSaverFlagError", e);
            }
        }
        return dataSaverFlag;
    }


    // -1:不明 0:モバイルデータON 1:モバイルデータOFF
    public static int getMobileDataOff(Context context) {
        int mobileDataOff = -1;
        ConnectivityManager cmgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // Reflection on the runtime ConnectivityManager class finds the non-public
            // getMobileDataEnabled; any failure, such as a missing method or a security error,
            // leaves -1.
            Class<?> cmClass = Class.forName(cmgr.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            Boolean enabled = (Boolean) method.invoke(cmgr);
            if (enabled!=null) {
                mobileDataOff = enabled ? 0 : 1;
            }
            // Skipped when invoke throws, because control jumps straight to the catch.
            method.setAccessible(false);
        } catch (Exception ex) {
            DebugLog.logError(context, "Commons", "getMobileDataOff",
                    ex);
        }
        return mobileDataOff;
    }

    /**
     * @param context
     * @return ISO 4217 alphabetic currency codes (3 letters)
     */
    public static String getLocaleCurrency(Context context) {
        String str = null;
        try {
            Currency currency = Currency.getInstance(Locale.getDefault());
            // To get an ISO 4217 alphabetic currency codes (3 letters)
            str = currency.getCurrencyCode();
            // A code that is not purely letters becomes null; Currency.getInstance throws for a
            // locale without a supported country, and that is caught, so the result is null.
            if (!StringChecks.isAlphaOnly(str)) {
                str = null;
            }
        } catch (Exception ex) {
            DebugLog.logError(context, "Commons", "getLocaleCurrency", ex);
        }
        return str;
    }

    // 0:ON 1:OFF 2:パーミッションOFF
    public static int getLocationMode(Context context) {
        // Starts as OFF; each branch below overwrites it.
        int mode = 1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                // If the setting is missing, locationMode stays 0, which is LOCATION_MODE_OFF, so
                // the mode becomes 1.
                locationMode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                DebugLog.logDebug(context, "Commons", e.getMessage());
            }
            mode = (locationMode == Settings.Secure.LOCATION_MODE_OFF) ? 1 : 0;
        } else {
            // Before KITKAT, an empty list of allowed providers counts as OFF.
            if (TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED))) {
                mode = 1;
            } else {
                mode = 0;
            }

        }

        // OFF takes precedence: permissions are checked only when location is on.
        if (mode != 1) {
            boolean hasCoase = hasPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean hasFine = hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
            // Both coarse and fine permission are required here; missing either gives 2.
            if (!hasCoase || !hasFine) {
                // パーミッションがGranttedでない場合はOFFの状態を返す
                mode = 2;
            }
        }

        return mode;
    }

}
