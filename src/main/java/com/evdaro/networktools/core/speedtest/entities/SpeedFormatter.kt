/*
 * Formats a speed as a one-decimal string, rescaling by 1000 between Kbps, Mbps and Gbps.
 * formatSpeed calls itself through the unit-step helpers until no case rescales, then calls
 * stringFormatSpeed.
 */
package com.evdaro.networktools.core.speedtest.entities

const val LARGEST_UNIT = "Gbps"
const val MEGABITS_PS = "Mbps"
const val KILOBITS_PS = "Kbps"
const val SMALLEST_UNIT = KILOBITS_PS
const val GIGABITS_PS = LARGEST_UNIT

object SpeedFormatter {

    fun formatSpeed(speed: Float, unitsStr: String): String =
        when {
            // Zero is always shown in Mbps, whatever unit was passed in.
            speed == 0f -> stringFormatSpeed(0f, MEGABITS_PS)
            speed >= 1 && unitsStr == LARGEST_UNIT -> stringFormatSpeed(
                speed, unitsStr
            )
            // Example: 2500 Mbps becomes 2.5 in Gbps, which the check above then formats as "2.5
            // Gbps".
            speed >= 1000 -> formatSpeed(
                speed / 1000,
                getNextLargestUnit(unitsStr)
            )
            // Example: 0.5 Mbps becomes 500 Kbps, which matches no rescaling case and is printed
            // as-is.
            speed < 1 && speed > 0 && unitsStr != SMALLEST_UNIT -> formatSpeed(
                speed * 1000,
                getNextSmallestUnit(unitsStr)
            )
            else -> stringFormatSpeed(speed, unitsStr)
        }

    private fun stringFormatSpeed(speed: Float, unitsStr: String) = "%.1f $unitsStr".format(
        speed,
    )

    private fun getNextLargestUnit(unitsStr: String) = when (unitsStr) {
        SMALLEST_UNIT -> MEGABITS_PS
        else -> GIGABITS_PS
    }

    private fun getNextSmallestUnit(unitsStr: String) = when (unitsStr) {
        LARGEST_UNIT -> MEGABITS_PS
        else -> SMALLEST_UNIT
    }
}
