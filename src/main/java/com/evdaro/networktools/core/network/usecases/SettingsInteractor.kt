/*
 * Exposes airplane mode state as a current Boolean and as a Boolean Flowable stream.
 */
package com.evdaro.networktools.core.network.usecases

import io.reactivex.Flowable

interface SettingsInteractor {

    val airplaneModeOn: Boolean

    val airplaneModeOnListener: Flowable<Boolean>

}
