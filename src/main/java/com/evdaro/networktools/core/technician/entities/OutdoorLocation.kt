/*
 * Holds an immutable record linking a cell signal reading to a latitude and longitude.
 */
package com.evdaro.networktools.core.technician.entities

import com.evdaro.networktools.core.network.entities.CellSignal

data class OutdoorLocation(val id: Int, val cellSignal: CellSignal, val latitude: Double, val longitude: Double)
