@file:JvmName("FeatureConfigurationKt")

package com.evdaro.networktools.utils

/**
 * Same string as the key the loader reads and writes.
 */
private const val CONFIG_PREFS_KEY = "feature_config"
