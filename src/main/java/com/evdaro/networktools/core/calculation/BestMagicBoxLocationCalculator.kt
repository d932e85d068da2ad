package com.evdaro.networktools.core.calculation

import com.evdaro.networktools.core.network.entities.MagicBoxLocation

/**
 * Class for handling the logic to calculate the best MagicBox location from
 * MagicBox location data.
 */
object BestMagicBoxLocationCalculator
  : Comparator<MagicBoxLocation> {

  // Band 41 outranks any other band regardless of SNR. When both or neither are band 41, higher
  // SNR wins, and equal SNR falls back to higher download speed.
  override fun compare(location1: MagicBoxLocation, location2: MagicBoxLocation): Int {
    val score = when {
      location1.cellSignal.band == 41 && location2.cellSignal.band != 41 -> 1
      location1.cellSignal.band != 41 && location2.cellSignal.band == 41 -> -1
      location1.cellSignal.snr.value == location2.cellSignal.snr.value -> location1.speedTestResults.download - location2.speedTestResults.download
      else -> location1.cellSignal.snr.value - location2.cellSignal.snr.value
    }

    // Negated so that sorting puts the best location first, in descending order.
    return -score
  }

  /**
   * Determines the best MagicBox location in a list of MagicBox locations.
   *
   * @return the result of [sortMagicBoxLocations], the first element in the list
   */
  fun bestMagicBoxLocation(magicBoxLocations: List<MagicBoxLocation>): MagicBoxLocation {
    // Throws NoSuchElementException when the list is empty.
    return sortMagicBoxLocations(magicBoxLocations).first()
  }

  /**
   * Sorts a list of magic box locations based off several comparisons among the data.
   *
   * @param magicBoxLocations to sort
   *
   * @return a sorted list of magic box locations
   */
  fun sortMagicBoxLocations(magicBoxLocations: List<MagicBoxLocation>): List<MagicBoxLocation> =
    magicBoxLocations
      .sortedWith(this)
}
