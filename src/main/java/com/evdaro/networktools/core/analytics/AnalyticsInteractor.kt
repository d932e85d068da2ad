/*
 * Fluent entry point for analytics, where each builder gathers attributes for one event and hands
 * it to the injected service when report is called.
 */
package com.evdaro.networktools.core.analytics

import javax.inject.Inject

class AnalyticsInteractor @Inject constructor(
    private val analyticsService: AnalyticsService
) {

    fun startReportingEvent(name: String) = AnalyticsReportBuilder(name)

    inner class AnalyticsReportBuilder(val name: String) {
        private val event = AnalyticsEvent(name)

        fun withAttribute(name: String, value: String): AnalyticsReportBuilder {
            event.addAttribute(name, value)
            return this
        }

        fun withAttributes(attributes: Map<String, String>): AnalyticsReportBuilder {
            for (entry in attributes) {
                event.addAttribute(entry.key, entry.value)
            }
            return this
        }

        // Nothing is sent before this call, and calling it again sends the same event, including
        // any attributes added since.
        fun report() {
            analyticsService.reportEvent(event)
        }
    }
}
