/*
 * Persists outdoor locations as one array under a single DataStore key, and each location's id is
 * used as its list index. Reads load the whole array, with an empty default when it is absent, and
 * expose it as a list. Saves read the current list, put the entry at its id position and write the
 * array back.
 */
package com.evdaro.networktools.data.technician

import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.technician.entities.OutdoorLocation
import com.evdaro.networktools.core.technician.usecases.OutdoorLocationRepository
import com.evdaro.support.common.rx.asList
import com.evdaro.support.datastore.DataStore
import io.reactivex.Completable
import io.reactivex.Flowable

class OutdoorLocationRepositoryImpl (private val dataStore: DataStore)
    : OutdoorLocationRepository {

    override fun getOutdoorLocations(): Flowable<List<OutdoorLocation>> {
        return dataStore.getEntity(OUTDOOR_LOCATIONS, Array<OutdoorLocation>::class,
                emptyArray<OutdoorLocation>(), false).toFlowable()
            .asList()
    }

    override fun deleteAllLocations() {
        // Subscribing here starts the deletion, and neither its result nor its errors reach the
        // caller.
        dataStore.deleteEntity(OUTDOOR_LOCATIONS).subscribe()
    }

    override fun getCellSignalAtLocation(id: Int): Flowable<CellSignal>
            = getOutdoorLocations().map {
        // An id with no stored location fails the stream with NoSuchElementException.
        it.find { it.id == id } ?: throw NoSuchElementException("")
    }.map { it.cellSignal }

    override fun saveLocation(location: OutdoorLocation): Completable
           = getOutdoorLocations().flatMapCompletable {
                if (it.isEmpty()) {
                    dataStore.addEntity(OUTDOOR_LOCATIONS, arrayOf(location))

                } else {
                    saveOutdoorLocationInternal(it, location)
                }
            }

    private fun saveOutdoorLocationInternal(existingLocations: List<OutdoorLocation>,
                                            newLocation: OutdoorLocation): Completable {
        return with (existingLocations.toMutableList()) {
            // With three stored entries, id 1 replaces index 1 and id 3 appends. Id 5 makes add
            // throw IndexOutOfBoundsException.
            if (size > newLocation.id) {
                removeAt(newLocation.id)
            }
            add(newLocation.id, newLocation)

            dataStore.addEntity(OUTDOOR_LOCATIONS, toTypedArray())
        }
    }

    override fun updateLocation(id: Int, latLong: Pair<Double, Double>) {
        getOutdoorLocations().map {
            val existingLocation = it.find { it.id == id }
            // The !! operator throws if no location with this id is stored.
            OutdoorLocation(id, existingLocation!!.cellSignal, latLong.first, latLong.second)

        }.subscribe {
            saveLocation(it).subscribe {
                getOutdoorLocations()
            }
        }
    }
}


private const val OUTDOOR_LOCATIONS = "outdoor"
