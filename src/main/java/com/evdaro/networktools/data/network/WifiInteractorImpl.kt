/*
 * Reports whether Wi-Fi is enabled by querying WifiManager each time the property is read.
 */
package com.evdaro.networktools.data.network

import android.net.wifi.WifiManager
import com.evdaro.networktools.core.network.usecases.WifiInteractor

internal class WifiInteractorImpl(val wifiManager: WifiManager) : WifiInteractor {

    override val wifiEnabled: Boolean
        get() = wifiManager.isWifiEnabled
}
