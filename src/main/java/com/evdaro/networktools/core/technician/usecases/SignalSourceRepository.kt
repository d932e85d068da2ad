/*
 * Declares lookups keyed by a pair of doubles, each returning a Single that emits one
 * tower-direction or signal-source result for that coordinate pair.
 */
package com.evdaro.networktools.core.technician.usecases

import com.evdaro.networktools.core.technician.entities.SignalSourceItem
import com.evdaro.networktools.core.technician.entities.TowerDirectionItem
import io.reactivex.Single
import kotlin.Pair

interface SignalSourceRepository {

    fun getTowerDirection(latLong: Pair<Double, Double>): Single<TowerDirectionItem>

    fun getSignalSourceLocations(latLong: Pair<Double, Double>): Single<SignalSourceItem>

}
