/*
 * Holds the parsed feature configuration and maps its tower display mode string to an enum that
 * says whether PCI is enabled.
 */
package com.evdaro.networktools.utils

import com.squareup.moshi.Json

private const val CONFIG_PREFS_KEY = "feature_config"

data class FeatureConfiguration(
    @Json(name = "tower_display_mode")
    private val _towerDisplayMode: String
) {
    enum class TowerDisplayMode(val isPciEnabled: Boolean) {
        CONSUMER(isPciEnabled = false),
        TECHNICIAN(isPciEnabled = true)
    }

    /**
     * This is re-parsed on every access, and valueOf needs the exact constant name, so "consumer"
     * throws IllegalArgumentException.
     */
    val towerDisplayMode: TowerDisplayMode get() = TowerDisplayMode.valueOf(_towerDisplayMode)
}
