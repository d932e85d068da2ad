/*
 * Destination for finished events, which AnalyticsInteractor's builders deliver through
 * reportEvent.
 */
package com.evdaro.networktools.core.analytics

interface AnalyticsService {
    fun reportEvent(event: AnalyticsEvent)
}
