package com.evdaro.networktools.core.network.usecases

import io.reactivex.Flowable

interface SettingsInteractor {

    /**
     * One-off read. Use the listener below to follow later changes.
     */
    fun getAirplaneModeOn(): Boolean

    fun getAirplaneModeOnListener(): Flowable<Boolean>

}
