/*
 * Persists MagicBox locations as one array stored under a single DataStore key, and derives views
 * from that list. Every read goes through getMagicBoxLocations, which turns the stored array into
 * a list and falls back to an empty array. getBestLocation and getSpeedImprovements both skip past
 * empty or unusable lists before they compute anything. Saving first reads the current list. It
 * then writes back a whole new array, in which an entry with the same id is replaced in place or,
 * if there is none, the new location is appended at the end.
 */
package com.evdaro.networktools.data.network

import com.evdaro.networktools.core.calculation.BestMagicBoxLocationCalculator
import com.evdaro.networktools.core.calculation.SpeedImprovementCalculator
import com.evdaro.networktools.core.network.MagicBoxLocationRepository
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.support.common.rx.asList
import com.evdaro.support.datastore.DataStore
import io.reactivex.Completable
import io.reactivex.Flowable

private const val LOCATIONS = "magicbox_locations"

internal class MagicBoxLocationRepositoryImpl(
    private val dataStore: DataStore
) : MagicBoxLocationRepository {

    override fun getMagicBoxLocations(): Flowable<List<MagicBoxLocation>> =
            dataStore.getEntity(LOCATIONS, Array<MagicBoxLocation>::class, emptyArray(), false)
                .toFlowable()
                .asList()

    override fun getBestLocation(): Flowable<MagicBoxLocation> =
            getMagicBoxLocations()
                .skipWhile { it.isEmpty() }
                .map { it.sortedWith(BestMagicBoxLocationCalculator).first() }

    override fun saveMagicBoxLocation(magicBoxLocation: MagicBoxLocation): Completable {
        return getMagicBoxLocations()
            .flatMapCompletable { locationList ->
                val magicBoxLocationExists = locationList.any { it.id == magicBoxLocation.id }
                if (!magicBoxLocationExists) {
                    saveMagicBoxLocationInternal(locationList, magicBoxLocation)
                } else {
                    dataStore.addEntity(LOCATIONS,
                        locationList.map {
                            if (it.id == magicBoxLocation.id) {
                                magicBoxLocation
                            } else {
                                it
                            }
                        }.toTypedArray()
                    )
                }
            }
    }

    private fun saveMagicBoxLocationInternal(
        existingLocations: List<MagicBoxLocation>,
        magicBoxLocation: MagicBoxLocation
    ) = dataStore.addEntity(LOCATIONS, (existingLocations + magicBoxLocation).toTypedArray())

    override fun deleteSavedLocations() {
        // The deletion is subscribed here and not returned, so callers cannot observe when it
        // finishes.
        dataStore.deleteEntity(LOCATIONS).subscribe()
    }

    override fun getSpeedImprovements(): Flowable<Pair<Float, Float>> =
            getMagicBoxLocations()
                .skipWhile { it.isEmpty() || it.all { it.afterSpeedTestResults == null } }
                .map { SpeedImprovementCalculator.determineImprovements(it) }
}
