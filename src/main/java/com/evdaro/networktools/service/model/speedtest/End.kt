/*
 * Immutable holder of one timestamp, kept as raw text rather than parsed.
 */
package com.evdaro.networktools.service.model.speedtest

data class End (
	val timestamp : String
)
