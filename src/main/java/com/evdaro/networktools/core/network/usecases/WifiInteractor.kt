package com.evdaro.networktools.core.network.usecases

interface WifiInteractor {

    /**
     * Synchronous read of whether Wi-Fi is switched on at call time.
     */
    val wifiEnabled: Boolean
}
