package com.evdaro.networktools.core.network

import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Provides access to saved magic box locations
 */
interface MagicBoxLocationRepository {

    /**
     * This method is used to save a new location
     *
     * @param magicBoxLocation
     * @return a Completable which can be observed on for this method completing, or if an error is thrown
     */
    fun saveMagicBoxLocation(magicBoxLocation: MagicBoxLocation): Completable

    /**
     * This method gets all the saved locations
     *
     * @return a Flowable which can be observed on for the current list of locations
     */
    fun getMagicBoxLocations(): Flowable<List<MagicBoxLocation>>

    /**
     * This method is used to delete all the saved locations
     */
    fun deleteSavedLocations()

    /**
     * @return a flowable of the best saved location
     */
    fun getBestLocation(): Flowable<MagicBoxLocation>

    /**
     * @return a flowable of the speed improvements as a pair of floats
     */
    fun getSpeedImprovements(): Flowable<Pair<Float, Float>>
}
