package com.evdaro.networktools.core.network.entities

/**
 * Reference signal received power (RSRP) is the average value of the power
 * levels received by the Long-Term Evolution (LTE) reference signal across
 * all the subcarriers.
 *
 * @param value RSRP value in dBm.
 */
data class Rsrp(
    val value: Int,
    val quality: Quality
) {

    /**
     * Each band includes its lower bound and excludes its upper, so -90 is VERY_GOOD and -80
     * upward is EXCELLENT.
     */
    constructor(value: Int) : this(
        value,
        when {
            value in -200 until -120 -> Quality.WEAK
            value in -120 until -110 -> Quality.FAIR
            value in -110 until -100 -> Quality.MODERATE
            value in -100 until -90 -> Quality.GOOD
            value in -90 until -80 -> Quality.VERY_GOOD
            else -> Quality.EXCELLENT
        }
    )
}
