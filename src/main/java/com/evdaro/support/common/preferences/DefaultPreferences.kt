/*
 * Stores boolean flags in the app's default SharedPreferences file behind the Preferences
 * interface.
 */
package com.evdaro.support.common.preferences

import android.content.Context
import android.preference.PreferenceManager

class DefaultPreferences(context: Context) : Preferences {

  private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

  override fun put(key: String, value: Boolean) {
    // apply() updates memory at once and writes to disk in the background, so a value read back
    // straight away is already the new one.
    sharedPreferences.edit().putBoolean(key, value).apply()
  }

  override operator fun get(key: String, defaultValue: Boolean): Boolean {
    return sharedPreferences.getBoolean(key, defaultValue)
  }

  override fun contains(key: String): Boolean {
    return sharedPreferences.contains(key)
  }

  override fun clear() {
    // Removes every key in the default preferences file, including keys this class never wrote.
    sharedPreferences.edit().clear().apply()
  }
}
