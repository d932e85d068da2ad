/*
 * Immutable holder of a single platform string, compared by value.
 */
package com.evdaro.networktools.service.model.speedtest

data class Device (
	val platform : String
)
