/*
 * Retrofit interface with two POST endpoints that take the same coordinate body and each return
 * one parsed response.
 */
package com.evdaro.networktools.data.technician

import com.evdaro.networktools.core.technician.entities.SignalSourceItem
import com.evdaro.networktools.core.technician.entities.TowerDirectionItem

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface SignalSourceService {
    @POST("/magicbox/locations")
    fun getSignalSourceLocations(@Body signalSourceUpdate: SignalSourceUpdate):
            Single<SignalSourceItem>

    @POST("/magicbox/towerdirection ")
    fun getTowerDirection(@Body signalSourceUpdate: SignalSourceUpdate):
            Single<TowerDirectionItem>

    /**
     * Coordinates travel as strings; the repository fills them with Double.toString.
     */
    data class SignalSourceUpdate(
            internal val latitude: String, internal val longitude: String)
}
