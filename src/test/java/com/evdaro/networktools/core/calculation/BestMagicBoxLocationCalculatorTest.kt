/*
 * Checks the order from sortMagicBoxLocations on five spots. Band 41 comes first, then higher SNR,
 * then faster download. E (41, snr 8) precedes B (41, snr 2). Then A comes with snr 20. D precedes
 * C because both have snr 10 and 15000 > 12000.
 */
package com.evdaro.networktools.core.calculation

import com.evdaro.networktools.view.ui.wizard.spot
import org.junit.Assert.assertEquals
import org.junit.Test

class BestMagicBoxLocationCalculatorTest {

    @Test
    fun band41ComesFirstThenHigherSnrThenFasterDownload() {
        val spots = listOf(
            spot("A", band = 25, snr = 20, download = 9000),
            spot("B", band = 41, snr = 2, download = 3000),
            spot("C", band = 25, snr = 10, download = 12000),
            spot("D", band = 25, snr = 10, download = 15000),
            spot("E", band = 41, snr = 8, download = 1000))
        assertEquals(listOf("E", "B", "A", "D", "C"), BestMagicBoxLocationCalculator.sortMagicBoxLocations(spots).map { it.name })
    }
}
