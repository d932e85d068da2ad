/*
 * Declares storage for outdoor survey locations: reactive streams for reading all locations and
 * the cell signal at one location, a Completable save, and plain synchronous update and delete-all
 * calls.
 */
package com.evdaro.networktools.core.technician.usecases

import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.technician.entities.OutdoorLocation
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlin.Pair

interface OutdoorLocationRepository {

    fun getOutdoorLocations(): Flowable<List<OutdoorLocation>>

    fun getCellSignalAtLocation(id: Int): Flowable<CellSignal>

    fun saveLocation(location: OutdoorLocation): Completable

    fun updateLocation(id: Int, latLong: Pair<Double, Double>)

    fun deleteAllLocations()

}
