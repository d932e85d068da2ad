/*
 * Immutable holder of six string values; even the port is kept as text.
 */
package com.evdaro.networktools.service.model.speedtest

data class Config (
	val testId : String,
	val serverId : String,
	val testMethod : String,
	val host : String,
	val port : String,
	val serverVersion : String
)
