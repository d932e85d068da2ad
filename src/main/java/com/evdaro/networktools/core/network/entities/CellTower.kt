/*
 * Holds the latitude and longitude of the tower a CellSignal names.
 */
package com.evdaro.networktools.core.network.entities

data class CellTower(val latitude: Double, val longitude: Double)
