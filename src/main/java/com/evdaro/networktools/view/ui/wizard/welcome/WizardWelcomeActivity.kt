/*
 * Shows the first screen of the setup wizard and offers to resume an earlier session if one was
 * saved. On create, the shared preference stored under Constants.RESUME_TAG is checked; if it
 * holds a class name, a dialog either opens that activity or asks the view model to start fresh.
 * The primary button hands control to the view model, which starts the wizard flow.
 */
package com.evdaro.networktools.view.ui.wizard.welcome

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.evdaro.networktools.R
import com.evdaro.networktools.utils.Constants
import com.evdaro.networktools.view.ui.base.BaseActivity
import com.evdaro.networktools.view.ui.base.BaseDialog
import com.evdaro.networktools.view.ui.base.MessageDialog

class WizardWelcomeActivity : BaseActivity<WizardWelcomeVM>() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_wizard_welcome)
    setToolbarTitle("Setup Overview")
    initializeButtons(R.string.lets_begin_button, true)
    checkForPreviousSession()
    findViewById<Button>(R.id.primary_button).setOnClickListener { viewModel.startWizardFlow() }
  }

  override fun createViewModel(): WizardWelcomeVM = component.wizardWelcomeVM

  /**
   * The empty body does not call super, so pressing back does nothing on this screen.
   */
  override fun onBackPressed() {
  }

  /**
   * Any non-null value under RESUME_TAG counts as a saved session; with no value, no dialog is
   * shown.
   */
  private fun checkForPreviousSession() {
    val pref = getSharedPreferences(Constants.PREFS_TAG, MODE_PRIVATE)
    if (pref.getString(Constants.RESUME_TAG, null) != null) {
      val lastClass = pref.getString(Constants.RESUME_TAG, null)
      showResumeWizardDialog(lastClass)
    }
  }

  private fun showResumeWizardDialog(lastClass: String?) {
    val navigateToClass = Intent()
    // The !! holds because the caller only gets here after a non-null check; the stored string
    // must be a loadable class name or Class.forName throws.
    navigateToClass.setClass(this, Class.forName(lastClass!!))
    val alertDialog = MessageDialog(this)
    alertDialog.setTitle("Welcome Back!")
    alertDialog.setStyle(BaseDialog.StyleType.NORMAL)
    alertDialog.setMessage(R.string.resume_wizard)
    alertDialog.setPositiveButton(R.string.ok)
    alertDialog.setPositiveButtonClickListener { v -> startActivity(navigateToClass) }
    alertDialog.setNegativeButton(R.string.cancel)
    // Cancel only clears the saved locations; it does not start the wizard flow.
    alertDialog.setNegativeButtonClickListener { viewModel.startFresh() }
    alertDialog.show()
  }
}
