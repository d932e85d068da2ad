/*
 * Shows the download and upload improvement percentages that arrive as intent extras, and lets the
 * user email a screenshot of the screen. At startup the extras are written into the text views,
 * the view model's observers are registered, and then the download figure is evaluated so that its
 * Boolean result reaches showNegativeResults. Emailing runs sendEmail, then the storage permission
 * request, then prepareImage, which hides the sharing and button sections, asks ScreenShotCapturer
 * for image bytes and shows the sections again. The bytes go to the view model's writeFile, and
 * the LiveData result it sets calls shareFile on success or saveFileError on failure.
 */
package com.evdaro.networktools.view.ui.wizard.results

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.evdaro.networktools.R
import com.evdaro.networktools.view.ui.base.BaseActivity
import com.evdaro.networktools.view.ui.util.ScreenShotCapturer
import kotlinx.android.synthetic.main.activity_speed_improvement.*
import java.io.File

class FinalSpeedResultsActivity : BaseActivity<FinalSpeedResultsVM>() {
    /**
     * Builds content Uris for written files and also captures the view.
     */
    val screenShotter = ScreenShotCapturer(this@FinalSpeedResultsActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speed_improvement)
        setToolbarTitle("Acme Magic Box")
        component.inject(this)
        val speedImprovement = intent.getStringExtra("speedImprovement")
        // Each extra is shown as it arrives with a percent sign appended, so "12.5" is displayed
        // as "12.5%".
        download_improvement_percentage.text = "${speedImprovement}%"
        upload_improvement_percentage.text = "${intent.getStringExtra("uploadImprovement")}%"
        // These callbacks receive the speed result and any file-write outcome while this
        // activity's lifecycle is active.
        viewModel.observe(this, ::showNegativeResults, ::shareFile, ::saveFileError)
        // The same download string shown above is parsed here, so what is displayed and what is
        // evaluated cannot differ.
        viewModel.determineIsSpeedImproved(speedImprovement)
        initButtons()
    }

    override fun createViewModel(): FinalSpeedResultsVM = component.finalSpeedResultsVM

    /**
     * Only a false result changes the layout, for example "-3". In that case the improvement
     * figures, the help button and the sharing section are swapped for the not-improved message,
     * and a true result leaves the default views as they are.
     */
    private fun showNegativeResults(speedImproved: Boolean) {
        if (!speedImproved) {
            network_speed_not_improved.visibility = View.VISIBLE
            improvement_layout.visibility = View.GONE
            improvement_header.text = getString(R.string.negative_header)
            secondary_button.visibility = View.GONE
            share_results_layout.visibility = View.GONE
        }
    }

    private fun initButtons() {
        initializeButtons(R.string.exit, true, R.string.help_button, true)
        primary_button.setOnClickListener {
            viewModel.onUserFinished()
        }
        secondary_button.setOnClickListener {
            showInfoDialog(R.string.unsatisfactory_results, R.string.help_button)
        }
        email_button.setOnClickListener {
            sendEmail()
        }
    }

    private fun permissionGranted() {
        prepareImage()
    }

    private fun permissionDenied() {
        showInfoDialog(R.string.no_storage_permission)
    }

    private fun sendEmail() {
        // Only the granted path leads to a screenshot. A denial just shows a dialog, and no file
        // is written.
        askForPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), ::permissionGranted, ::permissionDenied)
    }

    private fun saveFileError() {
        Toast.makeText(this, getString(R.string.save_file_error), Toast.LENGTH_LONG).show()
    }

    private fun shareFile(file: File) {
        startSendEmail(screenShotter.getUriForFile(file))
    }

    private fun startSendEmail(path: Uri) {
        val email = Intent(Intent.ACTION_SEND)
        val subject = getString(R.string.speed_improvement_email_subject)
        val text = getString(R.string.speed_improvement_email_body)
        email.putExtra(Intent.EXTRA_STREAM, path)
        email.putExtra(Intent.EXTRA_SUBJECT, subject)
        email.putExtra(Intent.EXTRA_TEXT, text)
        // Lets the chosen email app read the content Uri produced by getUriForFile.
        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        email.type = "image/png"
        startActivity(Intent.createChooser(email, "Send message with:"))
    }

    private fun prepareImage() {
        val viewToSave = findViewById<View>(R.id.activity_speed_improvement)
        // The sharing and button sections are hidden before the capture call. resetView makes them
        // visible again as soon as the subscription has been set up.
        viewToSave.findViewById<LinearLayout>(R.id.share_results_layout).visibility = View.GONE
        viewToSave.findViewById<View>(R.id.button_section).visibility = View.GONE
        convertImageToSavableFormat(viewToSave)
        resetView()
    }

    private fun resetView() {
        val viewToSave = findViewById<View>(R.id.activity_speed_improvement)
        viewToSave.findViewById<LinearLayout>(R.id.share_results_layout).visibility = View.VISIBLE
        viewToSave.findViewById<View>(R.id.button_section).visibility = View.VISIBLE
    }

    private fun convertImageToSavableFormat(viewToSave: View) {
        screenShotter.prepareImage(viewToSave, R.layout.activity_speed_improvement).subscribe {
            // When storage is unavailable, the same toast as for a failed write is shown and the
            // view model is never called.
            if (screenShotter.isStorageAvailable()) {
                viewModel.writeFile(screenShotter.getImagesDirectory(), it)
            } else {
                saveFileError()
            }
        }
    }
}
