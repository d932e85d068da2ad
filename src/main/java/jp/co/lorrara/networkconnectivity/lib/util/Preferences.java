/*
 * Static access to the library's named settings: each method builds a new PreferenceStore and
 * reads or writes one fixed key. The authentication key and the server base URL are stored
 * encrypted through AesCrypto, each pair using its own key argument, and read back through the
 * matching decrypt. Any exception during encryption or decryption is logged at debug level and
 * replaced by an empty stored value or a fixed default. Other values are stored as given, and
 * reads of keys that were never set take their defaults from NetworkConnectivity constants or
 * literals.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;

import jp.co.lorrara.networkconnectivity.lib.NetworkConnectivity;

/**
 * オプションロガーのSharedPreferenceアクセスモジュール
 * トラフィック通信量・アラーム・停留判定などの保持・保存を行う。
 */
public final class Preferences {

	/**
	 * Absent, undecryptable or empty values fall back to the built-in default URL.
	 */
	public static String getServerBaseUrl(Context context) {
		PreferenceStore store = new PreferenceStore(context);
		// key holds the decrypted value, not a cipher key. It stays null when decryptAes throws,
		// which sends the check below to the default.
		String key = null;
		try{
			key = AesCrypto.decryptAes("PLACEHOLDER_KEY2",
					store.get("pref_key_lorrara_server_base_url_key", null));
		} catch (Exception e){
			DebugLog.logDebug(context, "Preference", e.getMessage());
		}
		if (key == null || "".equals(key)) {
			return "https://log-server.example/mobile";
		}
		return key;
	}

	// リスナーキー取得
	public static String getOnNetworkConnectivityListenerKey(Context context) {
		PreferenceStore store = new PreferenceStore(context);
		// No default is supplied, so this returns null when the key was never set.
		return store.get("pref_on_network_connectivity_listener_key", null);
	}

	// ログ間隔取得
	public static int getLogInterval(Context context) {
		PreferenceStore store = new PreferenceStore(context);
		// Returns 1800 when never set.
		return store.get("pref_log_interval_key", NetworkConnectivity.DEFAULT_LOG_INTERVAL_SEC);
	}
	
	// 送信未送信ログ送信頻度取得
	public static int getLogUnsendLimit(Context context) {
		PreferenceStore store = new PreferenceStore(context);
		// Returns 1 when never set.
		return store.get("pref_log_unsend_limit", NetworkConnectivity.DEFAULT_LOG_UNSEND_LIMIT);
	}

	// ログ高精度モード設定
    public static void setLogHighPrecise(Context context, String logRate){
		PreferenceStore store = new PreferenceStore(context);
    	// logRate is stored as a string, and nothing in this class reads it back. Per the
    	// SharedPreferences editor contract, a null logRate removes the key instead of storing
    	// null.
    	store.put("pref_key_log_high_precise", logRate);
    }

    // ログ連続送信有無設定
    public static void setConfigContinueLogSend(Context context, boolean continueSendFlag){
		PreferenceStore store = new PreferenceStore(context);
		store.put("pref_config_continue_log_send_flag", continueSendFlag);
    }

	// ログサーバ送信On/Off
    public static void setLogServerSendOnOff(Context context, boolean flag){
		PreferenceStore store = new PreferenceStore(context);
    	store.put("pref_key_log_server_send_onoff", flag);
    }

	// 認証key
    public static void setAuthenticationKey(Context context, String key){
    	PreferenceStore store = new PreferenceStore(context);
    	String encryptData = "";
    	try{
    		// Must use the same key as getAuthenticationKey, or the stored value cannot be read
    		// back. If encryption throws, an empty string is stored instead.
    		encryptData = AesCrypto.encryptAes("PLACEHOLDER_KEY1", key);
    	} catch (Exception e){
    		DebugLog.logDebug(context, "Preference", e.getMessage());
    	}
    	store.put("pref_key_lorrara_authentication_key", encryptData);
    }
    public static String getAuthenticationKey(Context context) {
		PreferenceStore store = new PreferenceStore(context);
		String key = null;
		try{
			key = AesCrypto.decryptAes("PLACEHOLDER_KEY1",
					store.get("pref_key_lorrara_authentication_key", null));
		} catch (Exception e){
			DebugLog.logDebug(context, "Preference", e.getMessage());
		}
		if (key == null || "".equals(key)) {
			// Absent, undecryptable or empty values give this fixed default.
			return "YOUR_AUTHENTICATION_KEY";
		}
		return key;
	}

	// サーバ送信先
    public static void setServerBaseUrl(Context context, String url){
    	PreferenceStore store = new PreferenceStore(context);
    	String encryptData = "";
    	try{
    		// Must use the same key as getServerBaseUrl. If encryption throws, an empty string is
    		// stored instead of the URL.
    		encryptData = AesCrypto.encryptAes("PLACEHOLDER_KEY2", url);
    	} catch (Exception e){
    		DebugLog.logDebug(context, "Preference", e.getMessage());
    	}
    	store.put("pref_key_lorrara_server_base_url_key", encryptData);
    }

    // 未送信ログ送信頻度設定
    public static void setLogUnsendLimit(Context context, int limit) {
		PreferenceStore store = new PreferenceStore(context);
		// Stored as an int to match getLogUnsendLimit's get(key, int). A long or string under this
		// key would make that read throw ClassCastException.
		store.put("pref_log_unsend_limit", limit);
	}

    // 装置トラフィック(モバイルDL)
    public static void setTrafficMobileDown(Context context, long totalTraffic){
		// Overwrites the stored total; nothing here accumulates across calls.
		PreferenceStore store = new PreferenceStore(context);
    	store.put("pref_key_traffic_mobiledown", totalTraffic);
    }

    // 装置トラフィック(モバイルUP)
    public static void setTrafficMobileUp(Context context, long totalTraffic){
		PreferenceStore store = new PreferenceStore(context);
    	// Like the other traffic setters, this overwrites one long per direction and network. No
    	// getter for these keys exists in this class.
    	store.put("pref_key_traffic_mobileup", totalTraffic);
    }

    // 装置トラフィック(Wi-FiDL)
    public static void setTrafficWifiDown(Context context, long totalTraffic){
		PreferenceStore store = new PreferenceStore(context);
    	store.put("pref_key_traffic_wifidown", totalTraffic);
    }

    // 装置トラフィック(Wi-FiUP)
    public static void setTrafficWifiUp(Context context, long totalTraffic){
		PreferenceStore store = new PreferenceStore(context);
    	store.put("pref_key_traffic_wifiup", totalTraffic);
    }

    /**
     * アラーム/停留判定
     */

    // アラーム開始有無
	public static void setStartAlarm(Context context, Boolean isTrigger){
		PreferenceStore store = new PreferenceStore(context);
		// isTrigger is unboxed to select put(String, boolean). A null Boolean therefore throws
		// NullPointerException here, before the store's try block is reached.
		store.put("pref_is_start_alarm", isTrigger);
	}

	public static boolean isStartAlarm(Context context){
		PreferenceStore store = new PreferenceStore(context);
		// Returns false when never set.
		return store.get("pref_is_start_alarm", false);
	}

	// 速度アラーム開始有無
	public static void setStartSpeedAlarm(Context context, Boolean isTrigger){
		PreferenceStore store = new PreferenceStore(context);
		store.put("pref_is_start_speed_alarm", isTrigger);
	}

	public static boolean isStartSpeedAlarm(Context context){
		PreferenceStore store = new PreferenceStore(context);
		// Returns false when the key was never set, like isStartAlarm.
		return store.get("pref_is_start_speed_alarm", false);
	}

	// 最大weightアラーム有無
	public static void setMaxAlarm(Context context, Boolean isTrigger){
		// Written by MultiRunChecker: true only when this app has the highest weight.
		PreferenceStore store = new PreferenceStore(context);
		store.put("pref_is_max_alarm", isTrigger);
	}

	// アラーム停止有無
	public static void setStopAlarm(Context context, Boolean isTrigger){
		PreferenceStore store = new PreferenceStore(context);
		// The stop-alarm, max-alarm and stay-in flags are only written here. This class has no
		// getter for them.
		store.put("pref_is_stop_alarm", isTrigger);
	}

	// アプリ停留判定有無
	public static void setStayIn(Context context, Boolean isTrigger){
		PreferenceStore store = new PreferenceStore(context);
		store.put("pref_is_stay_in", isTrigger);
	}

    /**
     * アプリダウンロード情報
     */
	// ダウンロードURL保存
    public static void setDownloadUrl(Context context, String downloadurl) {
		PreferenceStore store = new PreferenceStore(context);
		// Per the SharedPreferences editor contract, a null downloadurl removes the key, so
		// getDownloadUrl then returns its empty-string default.
		store.put("pref_download_url", downloadurl);
	}

    // ダウンロードURL取り出し
    public static String getDownloadUrl(Context context) {
		PreferenceStore store = new PreferenceStore(context);
		// Returns an empty string when never set.
		return store.get("pref_download_url", "");
	}

}
