/*
 * Reads the feature configuration JSON from default shared preferences, seeds it from a bundled
 * raw resource when nothing is stored, and parses it with Moshi. The getter caches the first
 * result, so later changes to the stored string go unseen by this instance.
 */
package com.evdaro.networktools.utils

import android.content.Context
import android.preference.PreferenceManager
import com.evdaro.networktools.R
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class FeatureConfigurationLoader(private val context: Context) {
    /**
     * This stays null until featureConfiguration is first read.
     */
    private var _featureConfiguration: FeatureConfiguration? = null

    val featureConfiguration: FeatureConfiguration
        get() {
            if (_featureConfiguration == null) {
                _featureConfiguration = loadFeatureConfiguration()
            }

            return _featureConfiguration!!
        }

    private fun loadFeatureConfiguration(): FeatureConfiguration {
        val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)

        var configString: String = defaultPrefs.getString("feature_config", "")
        // No stored configuration yet: fall back to the bundled default and persist it
        if (configString.isEmpty()) {
            configString = RawResourceReader()
                .readRawResource(context, R.raw.default_config)
            // apply() persists the default asynchronously, and the local string is parsed either
            // way.
            defaultPrefs.edit().putString("feature_config", configString).apply()
        }

        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<FeatureConfiguration> =
            moshi.adapter(FeatureConfiguration::class.java)

        // A JSON null literal yields null and becomes an IllegalStateException, while malformed
        // JSON throws from fromJson itself.
        return jsonAdapter.fromJson(configString) ?: error("Error parsing JSON")
    }
}
