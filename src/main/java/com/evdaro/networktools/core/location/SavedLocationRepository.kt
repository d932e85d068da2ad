/*
 * Persists a coordinate pair behind a saved flag; LocationInteractor checks isLocationSaved before
 * reading or removing it.
 */
package com.evdaro.networktools.core.location

import io.reactivex.Completable
import io.reactivex.Flowable

interface SavedLocationRepository {
    fun saveLocation(location: Pair<Double, Double>): Completable
    fun getSavedLocation(): Flowable<Pair<Double, Double>>
    fun removeSavedLocation(): Completable
    fun setLocationSaved(isLocationSaved: Boolean)
    fun isLocationSaved(): Boolean
}
