/*
 * Keeps one latitude/longitude pair in the DataStore under a single fixed key. Reads come back as
 * a Flowable, while writes and deletes are returned as Completables that run only when subscribed.
 */
package com.evdaro.networktools.data.location

import com.crashlytics.android.Crashlytics
import com.evdaro.networktools.core.location.SavedLocation
import com.evdaro.networktools.core.location.SavedLocationRepository
import com.evdaro.support.datastore.DataStore
import io.reactivex.Completable
import io.reactivex.Flowable

val SAVED_LOCATION_KEY = "saved_location"

class SavedLocationRepositoryImpl(private val dataStore: DataStore) : SavedLocationRepository {

    private var isLocationSaved = true

    override fun setLocationSaved(isLocationSaved: Boolean) {
        this.isLocationSaved = isLocationSaved
    }

    /**
     * Answers from whether the key exists in the store.
     */
    override fun isLocationSaved(): Boolean = dataStore.isEntityExists(SAVED_LOCATION_KEY)

    override fun getSavedLocation(): Flowable<Pair<Double, Double>> {
        return dataStore.getEntity(SAVED_LOCATION_KEY, SavedLocation::class, false)
                .map { Pair(it.latitude, it.longitude) }
                .toFlowable()
                .doOnError { error -> Crashlytics.logException(error) }
    }

    override fun saveLocation(location: Pair<Double, Double>): Completable {
        // first is stored as latitude and second as longitude, the same order getSavedLocation
        // returns them in.
        return dataStore.addEntity(
                SAVED_LOCATION_KEY, SavedLocation(location.first, location.second)
        )
    }

    override fun removeSavedLocation(): Completable {
        return dataStore.deleteEntity(SAVED_LOCATION_KEY)
    }

}
