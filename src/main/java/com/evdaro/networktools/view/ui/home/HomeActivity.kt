/*
 * Entry activity that hands its start-up decision to HomeVM. onCreate injects dependencies and
 * passes the view model three things: the activity, a callback that opens PrivacyActivity for a
 * result, and the deep-link string, which is null when the intent has none. The privacy screen's
 * answer returns through onActivityResult.
 */
package com.evdaro.networktools.view.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.evdaro.networktools.view.ui.base.BaseActivity
import com.evdaro.networktools.view.ui.home.privacy.PrivacyActivity
import com.evdaro.support.common.util.logging.Logger

import javax.inject.Inject

private const val TAG = "HomeActivity"
private const val PRIVACY_REQUEST_CODE = 1002

/**
 * Launcher and deep-link entry: routes to the first screen, asking for the privacy policy first.
 */
class HomeActivity : BaseActivity<HomeVM>() {

    @Inject
    lateinit var logger: Logger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewOpened, because the privacy callback reads the lateinit logger,
        // which throws if it is not yet injected.
        component.inject(this)
        viewModel.onViewOpened(this, ::showPrivacyPolicy, intent?.data?.toString())
    }

    override fun createViewModel(): HomeVM {
        return component.getHomeVM()
    }

    private fun showPrivacyPolicy() {
        logger.d(TAG, "Showing privacy policy")
        startActivityForResult(Intent(this, PrivacyActivity::class.java), PRIVACY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PRIVACY_REQUEST_CODE) {
            // Only RESULT_OK counts as accepted; any other code, such as RESULT_CANCELED, passes
            // false.
            viewModel.onPrivacyInteracted(resultCode == Activity.RESULT_OK)
        }
    }
}
