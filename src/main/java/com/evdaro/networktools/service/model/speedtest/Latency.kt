/*
 * Immutable pair of an integer minimum and a fractional jitter value.
 */
package com.evdaro.networktools.service.model.speedtest

data class Latency (
	val minimum : Int,
	val jitter : Double
)
