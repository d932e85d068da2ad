/*
 * Contract that supplies orientation readings as float arrays through an RxJava Flowable.
 */
package com.evdaro.networktools.core.network.usecases

import io.reactivex.Flowable

interface CompassInteractor {

    fun getOrientation(): Flowable<FloatArray>
}
