/*
 * Named event with string attributes, where a repeated key overwrites the earlier value;
 * data-class equality compares only the name.
 */
package com.evdaro.networktools.core.analytics

data class AnalyticsEvent(val name: String) {

    val attributes: Map<String, String>
        get() = _attributes.toMap()
    private val _attributes = mutableMapOf<String, String>()

    fun addAttribute(name: String, value: String) {
        _attributes[name] = value
    }
}
