/*
 * Records a named SpeedTestLocation with its speed test results, an optional second set that
 * defaults to null, and a cell signal.
 */
package com.evdaro.networktools.core.network.entities

import com.evdaro.networktools.core.speedtest.entities.SpeedTestResults

data class MagicBoxLocation(override val name: String, override val description: String,
                            override val speedTestResults: SpeedTestResults,
                            override val afterSpeedTestResults: SpeedTestResults? = null,
                            val cellSignal: CellSignal) : SpeedTestLocation()
