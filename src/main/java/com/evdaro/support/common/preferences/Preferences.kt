/*
 * Small key-value store for booleans; get returns false unless another default is given.
 */
package com.evdaro.support.common.preferences

interface Preferences {

  fun put(key: String, value: Boolean)

  operator fun get(key: String, defaultValue: Boolean = false): Boolean

  fun contains(key: String): Boolean

  fun clear()
}
