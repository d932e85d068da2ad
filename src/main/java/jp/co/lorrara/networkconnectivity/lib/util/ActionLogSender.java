/*
 * Builds one ActionLog record from the latest probe result and the sensor, location and network
 * inputs, and stores it through ActionLogDao. The redirect URL is first filled from preferences or
 * saved to them. A status code is then chosen from the error code and the phone's call state. The
 * record goes to the StayActionLog table for connectivity types 25 to 28 and to the ActionLog
 * table otherwise.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import jp.co.lorrara.networkconnectivity.lib.db.ActionLogDao;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.measure.LogSettings;
import jp.co.lorrara.networkconnectivity.lib.testing.ActionContext;

public final class ActionLogSender {

	public static void sendActionLog(Context context,
			SignalStrengthResolver signalStrengthResolver,
			SensorResolver sensorResolver, LocationData locationData,
			ActionContext actionCheckData, final ActivityResolver activityResolver,
            LogSettings settings, int connectivityType,
            NetworkSnapshot networkSnapshot, boolean byTrigger) {
		ActionLogDao dao = ActionLogDao.getInstance();
		int actionType = connectivityType;
		String errorCode = actionCheckData.responseInfo.errorCode;
		// リダイレクトURL
		if("".equals(actionCheckData.responseInfo.redirectUrl) || actionCheckData.responseInfo.redirectUrl == null) {
			actionCheckData.responseInfo.redirectUrl = new PreferenceStore(context).get("pref_response_redirect_url", "");
		} else {
			// リダイレクトURLが運よくとれているときは保存しておく
			new PreferenceStore(context).put("pref_response_redirect_url", actionCheckData.responseInfo.redirectUrl);
		}
		// TextUtils.isEmpty treats null and "" alike, so both take the success path with the fixed
		// status 8 and skip the call-state check.
		if(TextUtils.isEmpty(errorCode)) {
			// エラーコードが空の場合
			ActionLog data = new ActionLog(context, signalStrengthResolver, sensorResolver,
					locationData, actionCheckData, networkSnapshot, activityResolver, settings, 8, actionType, byTrigger);
			String tableName = "ActionLog";
			// Types 25, 26, 27 and 28 are the only ones routed to the stay table; the error path
			// below applies the same rule.
			if(connectivityType==25||connectivityType==26||connectivityType==27||connectivityType==28){
		    	tableName = "StayActionLog";
			}
			dao.save(context, data, tableName);
			return;
		} else {
		// 100 is kept for any error code not listed here; for example "-1003" gives 11 and "-2004"
		// gives 12.
		int connectivityStatus = 100;
		if(errorCode.equals("-1003")) {
			connectivityStatus = 11;
		} else if(errorCode.equals("-1001") || errorCode.equals("-1004") || errorCode.equals("-2001") || errorCode.equals("-2004")) {
			connectivityStatus = 12;
		}
		// 状態判定２
		if(signalStrengthResolver.isNonGsmSignal()) {
			// Wi-Fiかどうか
			boolean isWifi = false;
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if(info != null) {
				if(info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected()) {
					isWifi = true;
				}
			}
			// Off a connected Wi-Fi network, a call that is active or ringing replaces 11, 12 or
			// 100 with 13; for example "-1001" while ringing is logged as 13, not 12.
			if(!isWifi) {
				int status = 0;
				if(signalStrengthResolver.telephonyManager == null) {
					// MAX_VALUE matches no case in the switch, so a missing TelephonyManager
					// leaves the status unchanged.
					status = Integer.MAX_VALUE;
				} else {
					status = signalStrengthResolver.telephonyManager.getCallState();
				}
				switch(status) {
					// OFFHOOK has no break and falls through to RINGING, so both states set 13.
					case TelephonyManager.CALL_STATE_OFFHOOK:
						// 通話中
					case TelephonyManager.CALL_STATE_RINGING:
						// 着信中
						connectivityStatus = 13;
						break;
					}
				}
		}
		ActionLog data = new ActionLog(context, signalStrengthResolver,
				sensorResolver, locationData, actionCheckData, networkSnapshot,
				activityResolver, settings, connectivityStatus, actionType, byTrigger);
		String tableName = "ActionLog";
		if(connectivityType==25||connectivityType==26||connectivityType==27||connectivityType==28){
	    	tableName = "StayActionLog";
		}
		dao.save(context, data, tableName);
		}
	}
}
