package com.evdaro.networktools.core.network.entities

import kotlin.ranges.IntRange

/**
 * Signal-to-noise ratio (SNR) is a measure that compares the level of a desired signal
 * to the level of background noise. It is defined as the ratio of signal power to noise
 * power and used to measure signal strength.
 *
 * @param value SNR value in dB.
 */
data class Snr(
    val value: Int,
    val quality: Quality
) {

    /**
     * Quality ranges:
     * - weak:      [-30 until 1)
     * - fair:      [1 until 4)
     * - moderate:  [4 until 9)
     * - good:      [9 until 14)
     * - very good: [14 until 20)
     * - excellent: [20..)
     */
    enum class QualityRange(
        val valueRange: IntRange,
        val quality: Quality
    ) {
        WEAK(-30 until 1, Quality.WEAK),
        FAIR(1 until 4, Quality.FAIR),
        MODERATE(4 until 9, Quality.MODERATE),
        GOOD(9 until 14, Quality.GOOD),
        VERY_GOOD(14 until 20, Quality.VERY_GOOD),
        /**
         * Ending at Int.MAX_VALUE makes this band cover every value from 20 up.
         */
        EXCELLENT(20..Int.MAX_VALUE, Quality.EXCELLENT);

        companion object {
            /**
             * Bands are checked weakest first and the first match wins. Bands are half-open, so 4
             * is MODERATE and 20 is EXCELLENT.
             */
            fun quality(value: Int): Quality = when {
                value in WEAK.valueRange -> WEAK.quality
                value in FAIR.valueRange -> FAIR.quality
                value in MODERATE.valueRange -> MODERATE.quality
                value in GOOD.valueRange -> GOOD.quality
                value in VERY_GOOD.valueRange -> VERY_GOOD.quality
                else -> EXCELLENT.quality
            }
        }
    }

    /**
     * Derives quality from the dB value, so Snr(12) gets GOOD.
     */
    constructor(value: Int) : this(value, QualityRange.quality(value))
}
