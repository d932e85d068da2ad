/*
 * Use-case layer for signal sources that passes each coordinate-pair query unchanged to the
 * injected SignalSourceRepository and returns that repository's Single, adding no caching, mapping
 * or threading of its own.
 */
package com.evdaro.networktools.core.technician.usecases

import com.evdaro.networktools.core.technician.entities.SignalSourceItem
import com.evdaro.networktools.core.technician.entities.TowerDirectionItem
import io.reactivex.Single
import kotlin.Pair

class SignalSourceInteractor(private val signalSourceRepository: SignalSourceRepository) {

    fun getCellTowerDirections(latLong: Pair<Double, Double>): Single<TowerDirectionItem> =
            signalSourceRepository.getTowerDirection(latLong)

    fun getSignalSourceLocations(latLong: Pair<Double, Double>): Single<SignalSourceItem> =
            signalSourceRepository.getSignalSourceLocations(latLong)

}
