package com.evdaro.networktools.core.network.usecases

interface WifiInteractor {

    /**
     * Synchronous read of the Wi-Fi connection state at call time.
     */
    val wifiConnected: Boolean
}
