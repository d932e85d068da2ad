/*
 * Decides whether this app should run when several installed apps have a receiver for the
 * ACT_START_ALARM action with a "weight" meta-data value. findMaxWeightPackage picks the highest
 * weight among this app and those other apps whose content provider reports a true permit flag,
 * which queryPermitFlag reads. isMultiRunAllowed turns the winner into a start or stop answer and
 * records the outcome with Preferences.setMaxAlarm.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.List;

/**
 * 多重起動 (マルチローンチ) をいずれのoptinモジュールを起動するかを判定
 */

public final class MultiRunChecker {
	/**
	 * 多重起動判定
	 * 2:自分のWeightが未定義
	 * 3:自分のWeightが"-1"(未実装)
	 * 4:自分のWeightが最大
	 */
	public static boolean isMultiRunAllowed(Context context){
        DebugLog.logDebug(context, context.getApplicationInfo().packageName, "isMutilRun:Judge ");
        // Starting is the default; only losing to another package sets this to false.
        boolean starter = true;
		// 0)自分のWeightチェック
		if(TextUtils.isEmpty("900") || "-1".equals("900")){
			// ★未実装
	        DebugLog.logDebug(context, context.getApplicationInfo().packageName, "NoWeight:-1");
		} else {
			// A null result means this app has no weight of its own, so it starts and writes no
			// preference.
			String maxWeightPackageName = findMaxWeightPackage(context);
			if(maxWeightPackageName==null){
				// 2)未定義
		        DebugLog.logDebug(context, context.getApplicationInfo().packageName, "Weight is not defined:start");
			} else if(context.getApplicationInfo().packageName.equals(maxWeightPackageName)){
				// 4)最大
		        DebugLog.logDebug(context, context.getApplicationInfo().packageName, "MaxWeight:will be started");
		        // The outcome is stored only when this app took part in the weighting.
		        Preferences.setMaxAlarm(context, true);
			} else {
				// 5)自分は最大でない
		        DebugLog.logDebug(context, context.getApplicationInfo().packageName, "Not MaxWeight:will be stopped");
		        Preferences.setMaxAlarm(context, false);
		        starter = false;
			}
		}

		return starter;
	}

	/**
	 * 各optinアプリのContentProviderから、開始フラグ取得
	 */
    private static boolean queryPermitFlag(Context context, String packageName){
    	boolean permitFlag = false;
    	Cursor cursor = null;
    	try{
    		// The flag is the first column of the first row, and Boolean.valueOf gives true only
    		// for "true" in any letter case; a null cursor, an empty cursor or any exception
    		// leaves it false.
    		cursor = context.getContentResolver().query(AbstractPermitLogProvider.getProviderUri(packageName), null, null, null, null);
    		if (cursor != null) {
    			cursor.moveToFirst();
    		    permitFlag = Boolean.valueOf(cursor.getString(0));
    		}
    	} catch (Exception e){
    		DebugLog.logError(context, context.getApplicationInfo().packageName, "ContentsProvideError", e);
    	}finally{
    		if (cursor != null) {
    		    cursor.close();
    		}
    	}
    	return permitFlag;
    }

	/**
	 * 多重起動時の最大weight持つ多重起動optin候補パッケージ名取得
	 */
    private static String findMaxWeightPackage(Context context){
    	PackageManager packageManager = context.getPackageManager();
    	int weight;
    	int maxWeight = -1;
    	String maxWeightPackageName = null;
    	boolean selfExist = false;
    	String selfPackageName = context.getApplicationInfo().packageName;

    	Intent intent = new Intent();
    	intent.setAction("jp.co.lorrara.networkconnectivity.ACT_START_ALARM");
    	List<ResolveInfo> receiverList = packageManager.queryBroadcastReceivers(intent,
    			PackageManager.GET_META_DATA);

    	// metaData is null for a receiver without meta-data, so getInt throws and the weight
    	// becomes -1, which excludes that receiver just like an explicit -1.
    	if(receiverList!=null&&receiverList.size()!=0){
	        for(ResolveInfo receiverInfo : receiverList){
	        	String packageName = receiverInfo.activityInfo.packageName;
	        	try{
	        		weight = receiverInfo.activityInfo.metaData.getInt("weight",-1);
	        	} catch (Exception e){
	        		weight = -1;
	        	}
	        	if(weight != -1){
	        		// マニフェストでweight指定のある(=マルチランチ対応)のアプリ
	        		if(selfPackageName.equals(packageName)){
	        			selfExist = true;
	        		}
		        	DebugLog.logDebug(context, context.getApplicationInfo().packageName, "package:"+packageName+":weight:"+weight);
		        	// Only other packages need a permit flag; this app always competes with its
		        	// own weight.
		        	if(!selfPackageName.equals(packageName)){
			        	// 自分以外のアプリでOptinがONになっているかどうか
		        		boolean permitFlag = queryPermitFlag(context, packageName);
		        		DebugLog.logDebug(context, context.getApplicationInfo().packageName, packageName+":permitFlag:"+permitFlag);
		        		if(!permitFlag){
				        	DebugLog.logDebug(context, context.getApplicationInfo().packageName, "package:"+packageName+":OPTIN: OFF");
		        			continue;
		        		}
		        	}
		        	// The strict comparison keeps the first package in receiver-list order on a
		        	// tie; for example, self at 500 and an opted-in app at 700 makes the other app
		        	// win, while if that app is opted out, self wins.
		        	if(maxWeight<weight){
		        		maxWeight=weight;
		        		maxWeightPackageName = packageName;
		        	}
	        	}
	        }
    	}
    	// Without a weighted receiver of its own, this app returns null even when others have
    	// weights, and isMultiRunAllowed then lets it start.
    	if(!selfExist){
    		// 自分のweightが未定義(=マルチランチ未対応)の場合は判定しない
    		return null;
    	}
    	DebugLog.logDebug(context, context.getApplicationInfo().packageName, "MaxWeightPackageName:"+maxWeightPackageName);
    	return maxWeightPackageName;
    }
}
