/*
 * Backs the privacy screen. observe asks whether the subscriber is eligible, and queues a location
 * prompt when eligible and fine location is still flagged by the permissions check. Accepting
 * records the opt-in, marks the policy accepted, reports an analytics event and closes the view,
 * while declining only closes it. Rx work started here is tied to the view model through
 * subscribeFromVM.
 */
package com.evdaro.networktools.view.ui.home.privacy

import android.Manifest

import com.evdaro.networktools.core.analytics.AnalyticsInteractor
import com.evdaro.networktools.core.permissions.PermissionsInteractor
import com.evdaro.networktools.core.privacy.PrivacyInteractor
import com.evdaro.networktools.utils.Constants
import com.evdaro.networktools.utils.LiveCommand
import com.evdaro.networktools.utils.LiveEventData
import com.evdaro.networktools.view.ui.base.BaseVM
import com.evdaro.networktools.view.ui.base.CloseableView
import com.evdaro.support.platform.SprintPlatform

import javax.inject.Inject

class PrivacyVM @Inject constructor(
    private val lorrara: SprintPlatform.Lorrara,
    private val privacyInteractor: PrivacyInteractor,
    private val permissionsInteractor: PermissionsInteractor,
    private val analyticsInteractor: AnalyticsInteractor
) : BaseVM() {

    private val promptForLocation = LiveCommand()

    fun observe(closeableView: CloseableView, locationPermissionObserver: () -> Unit) {
        promptForLocation.observe(closeableView, locationPermissionObserver)

        // The prompt is posted only when eligibility is true and checkPermissions returns a
        // non-empty result for fine location.
        lorrara.isSubscriberLorraraEligible()
            .doOnSuccess {
                if (it && permissionsInteractor.checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION).isNotEmpty()) {
                    promptForLocation.postValue(LiveEventData(Unit))
            }
        }.subscribeFromVM()
    }

    fun privacyPolicyAccepted(userOptedIn: Boolean) {
        // The opt-in write runs asynchronously, and the accepted flag is set without waiting for
        // it.
        lorrara.setUserOptedIn(userOptedIn).subscribeFromVM()
        privacyInteractor.setPrivacyPolicyAccepted()

        // The privacy screen attribute is yes or no, matching the checkbox value passed in.
        analyticsInteractor.startReportingEvent(Constants.EVENT_NAME_REPORTING)
            .withAttribute(Constants.EVENT_PARAM_REPORTING_TYPE, Constants.EVENT_PARAM_VALUE_LORRARA)
            .withAttribute(Constants.EVENT_PARAM_PRIVACY_SCREEN, if (userOptedIn) Constants.EVENT_PARAM_VALUE_YES else Constants.EVENT_PARAM_VALUE_NO)
            .report()

        closeView()
    }

    fun privacyPolicyDeclined() {
        closeView()
    }

    fun onLocationPermissionGranted() {

    }
}
