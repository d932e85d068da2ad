/*
 * Models a named speed-test location. Its getters format the upload and download of its results,
 * and of an optional later run, with SpeedFormatter in each result's own units.
 */
package com.evdaro.networktools.core.network.entities

import com.evdaro.networktools.core.speedtest.entities.SpeedFormatter
import com.evdaro.networktools.core.speedtest.entities.SpeedTestResults

sealed class SpeedTestLocation {
    abstract val name: String
    abstract val description: String
    abstract val speedTestResults: SpeedTestResults
    /**
     * May be null; then afterDownloadSpeed and afterUploadSpeed return an empty string instead of
     * a formatted speed.
     */
    abstract val afterSpeedTestResults: SpeedTestResults?

    val id: String get() = speedTestResults.config.testId

    val uploadSpeed: String
        get() = SpeedFormatter.formatSpeed(speedTestResults.upload.toFloat(), speedTestResults.units)

    val downloadSpeed: String
        get() = SpeedFormatter.formatSpeed(speedTestResults.download.toFloat(), speedTestResults.units)

    val afterDownloadSpeed: String
        get() = afterSpeedTestResults?.let { SpeedFormatter.formatSpeed(it.download.toFloat(), it.units) }.orEmpty()

    val afterUploadSpeed: String
        get() = afterSpeedTestResults?.let { SpeedFormatter.formatSpeed(it.upload.toFloat(), it.units) }.orEmpty()
}
