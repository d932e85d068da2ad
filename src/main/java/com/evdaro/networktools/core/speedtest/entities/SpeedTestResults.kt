/*
 * Holds one finished speed test: the config, device, start, end and latency records, plus
 * whole-number download and upload values in the unit named by units.
 */
package com.evdaro.networktools.core.speedtest.entities

import com.evdaro.networktools.service.model.speedtest.Config
import com.evdaro.networktools.service.model.speedtest.Device
import com.evdaro.networktools.service.model.speedtest.End
import com.evdaro.networktools.service.model.speedtest.Latency
import com.evdaro.networktools.service.model.speedtest.Start

data class SpeedTestResults(
    val config: Config,
    val device: Device,
    val start: Start,
    val end: End,
    val download: Int,
    val upload: Int,
    val units: String,
    val latency: Latency,
)
