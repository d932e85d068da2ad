/*
 * Holds a stored latitude and longitude as a plain value type.
 */
package com.evdaro.networktools.core.location

data class SavedLocation(val latitude: Double, val longitude: Double)
