/*
 * Reports whether the device has a usable network and whether airplane mode is on; the Rx
 * network-check extensions read both at subscription time.
 */
package com.evdaro.support.common.device

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings

class ConnectivityChecker(private val context: Context, private val connectivityManager: ConnectivityManager,
                          private val osInfo: OsInfo) {
  @get:SuppressLint("MissingPermission")
  val isConnected: Boolean
    get() {
      // A null active network means no connection, so the result is false.
      val activeNetwork = connectivityManager.activeNetworkInfo
      // A network that is still connecting already counts as connected.
      return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

  @get:TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  val isAirplaneMode: Boolean
    get() {
      // Before API 17 the airplane flag lives in Settings.System; from API 17 on it is read from
      // Settings.Global.
      val airplaneMode = if (!osInfo.hasJellyBeanMr1) {
        Settings.System.getInt(context.contentResolver, Settings.System.AIRPLANE_MODE_ON, 0)
      } else {
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0)
      }

      // Both reads default to 0 when the setting is missing, which gives false.
      return airplaneMode != 0
    }
}
