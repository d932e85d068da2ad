package com.evdaro.support.platform.core.lorrara

import io.reactivex.Completable
import io.reactivex.Single

interface LorraraRepository {
    val userOptedIn: Single<Boolean>
    fun setUserOptedIn(allowed: Boolean): Completable

    /**
     * LorraraInteractor turns any error here into false.
     */
    val isSubscriberLorraraEligible: Single<Boolean>
}
