package com.evdaro.networktools.core.calculation

import com.evdaro.networktools.core.network.entities.MagicBoxLocation

/**
 * Determines the average speed of the MagicBox at each recorded location and compares it to the
 * average speed recorded afterwards.
 */
object SpeedImprovementCalculator {

  /**
   * Calculates the speed improvement by comparing the speeds before and after.
   *
   * @param magicBoxLocations list of recorded locations with their speed test results.
   *
   * @return a Pair<Float, Float> with the first being the download speed improvement and the later being the upload speed improvement.
   */
  fun determineImprovements(magicBoxLocations: List<MagicBoxLocation>): Pair<Float, Float> =
    Pair(determineDownloadSpeedImprovements(magicBoxLocations), determineSpeedUploadImprovements(magicBoxLocations))

  /**
   * Calculates the difference between the average download speed and the average download
   * speed recorded afterwards.
   *
   * @param magicBoxLocations list of recorded locations with their speed test results.
   *
   * @return the percentage of increase in speed.
   */
  private fun determineDownloadSpeedImprovements(magicBoxLocations: List<MagicBoxLocation>): Float {
    // Integer division drops fractions: downloads of 10 and 11 average to 10. Every location
    // counts here, while the after average counts only locations with after results.
    val downloadSpeed = magicBoxLocations.sumBy { it.speedTestResults.download } / magicBoxLocations.size
    var afterSum = 0
    var afterCount = 0

    magicBoxLocations.forEach { magicBoxLocation ->
      magicBoxLocation.afterSpeedTestResults?.let { afterResults ->
        afterSum += afterResults.download
        afterCount++
      }
    }

    // Needs at least one location with after results, since afterCount is the divisor.
    val afterDownloadSpeedAverage = afterSum / afterCount

    return calculatePercentage(downloadSpeed, afterDownloadSpeedAverage)
  }

  /**
   * Calculates the difference between the average upload speed and the average upload
   * speed recorded afterwards.
   *
   * @param magicBoxLocations list of recorded locations with their speed test results.
   *
   * @return the percentage of increase in speed.
   */
  private fun determineSpeedUploadImprovements(magicBoxLocations: List<MagicBoxLocation>): Float {
    val uploadSpeed = magicBoxLocations.sumBy { it.speedTestResults?.upload ?: 0 } / magicBoxLocations.size
    var afterSum = 0
    var afterCount = 0

    magicBoxLocations.forEach { magicBoxLocation ->
      magicBoxLocation.afterSpeedTestResults?.let { afterResults ->
        afterSum += afterResults.upload
        afterCount++
      }
    }

    val afterUploadSpeedAverage = afterSum / afterCount

    return calculatePercentage(uploadSpeed, afterUploadSpeedAverage)
  }

  /**
   * Gives a whole-number percent change, truncated before conversion to Float. Going from 40 to 50
   * gives 5000 / 40 - 100 = 25, and going from 30 to 40 gives 133 - 100 = 33.
   */
  private fun calculatePercentage(averageDownloadSpeed: Int, averageAfterDownloadSpeed: Int) =
    ((averageAfterDownloadSpeed * 100) / averageDownloadSpeed - 100).toFloat()
}
