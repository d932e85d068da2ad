/*
 * Adapts the app's AnalyticsService to the Answers SDK by turning each AnalyticsEvent into a
 * CustomEvent and logging it.
 */
package com.evdaro.networktools.data.analytics

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.evdaro.networktools.core.analytics.AnalyticsEvent
import com.evdaro.networktools.core.analytics.AnalyticsService

class AnswersAnalyticsService(private val answers: Answers) : AnalyticsService {

    override fun reportEvent(event: AnalyticsEvent) {
        answers.logCustom(analyticsEventToAnswers(event))
    }

    /**
     * Builds a CustomEvent named after the event and copies every attribute entry onto it; an
     * event with no attributes yields a bare named event.
     */
    private fun analyticsEventToAnswers(event: AnalyticsEvent): CustomEvent {
        val customEvent = CustomEvent(event.name)

        event.attributes.entries.forEach {
            customEvent.putCustomAttribute(it.key, it.value)
        }
        return customEvent
    }

}
