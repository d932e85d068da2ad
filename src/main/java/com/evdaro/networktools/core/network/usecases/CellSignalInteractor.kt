/*
 * Contract that supplies CellSignal values as an RxJava Flowable stream.
 */
package com.evdaro.networktools.core.network.usecases

import com.evdaro.networktools.core.network.entities.CellSignal
import io.reactivex.Flowable

interface CellSignalInteractor {

    fun getCellSignal(): Flowable<CellSignal>
}
