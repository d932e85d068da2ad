package com.evdaro.networktools.service.model.speedtest.speedretest

/**
 * Data class to hold a location:
 * @param place - common place name of the location like a neighborhood
 * @param description - description of the location like street address or city, state, zipcode
 * @param speed - speed expected at the location
 * @param speedretest - speedretest details for the location
 */
data class SpeedReTestLocation(val place: String, val description: String, val speed: String, val speedretest: String)
