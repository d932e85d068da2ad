/*
 * Wraps the SharedPreferences from DeviceUtils.getPreferences in typed getters and setters. The
 * get and put overloads choose the value type from the default or value argument, then forward to
 * the typed methods. Each put builds a fresh editor and commits it synchronously. Any exception
 * from that write is logged through DebugLog with the method name and swallowed, so callers never
 * see a write failure.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the library's own SharedPreferences file (DeviceUtils.getPreferences).
 * Writes are committed at once, so a value put here is read back by the next instance.
 */
public final class PreferenceStore {

    SharedPreferences preferences;
    Context context;
    String tag = "PreferenceStore";

    /**
     * The preferences object is looked up once per instance, and Preferences builds a new store
     * for every read or write, so this lookup runs on each of them.
     */
    public PreferenceStore(Context context) {
        this.context = context;
        this.preferences = DeviceUtils.getPreferences(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * @return 0 when never set
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    /**
     * This is the only int read. If the key holds a value of another type, SharedPreferences
     * throws ClassCastException, and nothing here catches it.
     */
    public int get(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        try {
            preferences.edit().putString(key, value).commit();
        } catch (Exception e) {
            DebugLog.logError(context, tag, "putString", e);
        }
    }

    public void putBoolean(String key, boolean value) {
        try {
            preferences.edit().putBoolean(key, value).commit();
        } catch (Exception e) {
            DebugLog.logError(context, tag, "putBoolean", e);
        }
    }

    public void putLong(String key, long value) {
        try {
            preferences.edit().putLong(key, value).commit();
        } catch (Exception e) {
            DebugLog.logError(context, tag, "putLong", e);
        }
    }

    public void putInt(String key, int value) {
        try {
            preferences.edit().putInt(key, value).commit();
        } catch (Exception e) {
            DebugLog.logError(context, tag, "putInt", e);
        }
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * An int value goes to putInt, so it must be read back with get(key, int). Calling getLong on
     * the same key would throw ClassCastException.
     */
    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }
}
