/*
 * Shows the privacy policy in a WebView, built from a raw HTML resource with the policy statement
 * text swapped for the encoded policy URL. The user's choice is passed to PrivacyVM. onCreate must
 * call setupViews before loadPrivacyPolicy, because loading uses the WebView that setupViews
 * assigns. It then registers the location-permission prompt with the view model. Continue and back
 * both set the activity result before handing off to the view model.
 */
package com.evdaro.networktools.view.ui.home.privacy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.Toast

import com.evdaro.networktools.R
import com.evdaro.networktools.utils.RawResourceReader
import com.evdaro.networktools.view.ui.base.BaseActivity

private const val PERMISSION_REQUEST_CODE = 1001

class PrivacyActivity : BaseActivity<PrivacyVM>() {

    /**
     * Assigned in setupViews, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mywebview: WebView
    private val PRIVACY_POLICY_URL_PATH = "https://policy-host.example/" +"content" +
                                                "/legal/app-privacy-policy.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        loadPrivacyPolicy()
        viewModel.observe(this, ::handleLocationPermissionPrompt)
    }

    override fun createViewModel(): PrivacyVM {
        return component.getPrivacyVM()
    }

    private fun setupViews() {
        setContentView(R.layout.activity_privacy)
        mywebview = findViewById(R.id.webview)
        // Loads every clicked link in this same WebView and returns true, so navigation never
        // leaves the activity.
        mywebview.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }
        }
    }

    private fun loadPrivacyPolicy() {
        val policyHtml = RawResourceReader().readRawResource(this, R.raw.privacy_policy)
        // Uri.encode percent-encodes reserved characters, so ":" becomes %3A and "/" becomes %2F.
        val url_utf8 = Uri.encode(PRIVACY_POLICY_URL_PATH)
        val updatedURLLabel = getString(R.string.privacy_policy_statement)

        // Put the encoded policy URL in place of the statement text
        val updatedStatement = policyHtml.replace(updatedURLLabel, url_utf8!!, false)

        mywebview.loadData(updatedStatement, "text/html", "utf-8")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a successful result for request code 1001 is forwarded; any other result is
            // ignored.
            requestCode == PERMISSION_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                viewModel.onLocationPermissionGranted()
            }
        }
    }

    private fun handleLocationPermissionPrompt() {
        // Requests fine location. The second callback shows a long toast explaining why cell
        // towers need the permission.
        askForPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                {},
                {
                    Toast.makeText(
                        this,
                    "App requires location permission to show you cell towers near you",
                        Toast.LENGTH_LONG
                    ).show()

                }
        )
    }

    /**
     * Marks the result OK before passing the checkbox state on as the user's opt-in choice.
     */
    fun onContinue(view: View) {
        setResult(Activity.RESULT_OK)
        viewModel.privacyPolicyAccepted(findViewById<CheckBox>(R.id.share_network_checkbox).isChecked)
    }

    /**
     * Does not call super, so leaving this screen always goes through the view model's close path
     * with a cancelled result.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        viewModel.privacyPolicyDeclined()
    }
}
