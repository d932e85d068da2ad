/*
 * Runs a browser-based speed test inside a WebView and hands its results to SpeedTestVM. The page
 * reports results by calling postMessage on the JsObject bridge, which is registered under the
 * name "Android". That method parses the JSON with Moshi and posts the result to the main thread
 * for the view model. The view model then drives the screen through four callbacks passed to
 * observe: load a URL, enable the done button, ask for a location name, or show an error. The
 * location prompt is a bottom sheet whose input goes back through submitLocation.
 */
package com.evdaro.networktools.view.ui.speedtest

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.BottomSheetDialog
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import com.evdaro.networktools.R
import com.evdaro.networktools.core.speedtest.entities.SpeedTestResults
import com.evdaro.networktools.view.ui.base.BaseActivity
import com.evdaro.networktools.view.ui.base.BaseDialog
import com.evdaro.networktools.view.ui.base.MessageDialog
import com.evdaro.networktools.view.ui.util.KeyboardUtil
import com.squareup.moshi.Moshi
import java.io.IOException

class SpeedWebViewActivity : BaseActivity<SpeedTestVM>() {

  private val TAG = "SpeedTest"
  private var dialog : Dialog? = null
  private var roomName = ""
  private var dialogShown = false


  /**
   * Exposed to page scripts; WebView calls its methods on a background thread, not the UI thread.
   */
  inner class JsObject {

    @JavascriptInterface
    fun postMessage(eventData: String): Boolean {
      Log.d(TAG, "Data: $eventData")

      val moshi = Moshi.Builder()
      val adapter = moshi.build().adapter(SpeedTestResults::class.java)

      try {
        // If parsing throws IOException, the stored speedTestResults keeps its earlier value,
        // which may still be null, and that value is still forwarded below.
        val results: SpeedTestResults = adapter.fromJson(eventData)!!

        Log.d(TAG, "Download Speed is: ${results.download} ${results.units}")
        speedTestResults = results
      } catch (e: IOException) {
        e.printStackTrace()
      }

      // Moves onto the main thread, because the view model and views must not be touched from the
      // JavaScript bridge thread.
      mHandler.post {
        viewModel.onSpeedTestComplete(speedTestResults)
      }

      return true
    }

  }

  override fun createViewModel(): SpeedTestVM = component.speedTestVM

  lateinit var mHandler : Handler

  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)
    component.inject(this)

    setContentView(R.layout.activity_speed_web_view)

    val title = getString(R.string.speed_test_title)

    setToolbarTitle(title)

    initializeButtons(R.string.done_button, true)

    // Create a handler to post messages to the main thread
    mHandler = Handler()

    val webSettings = findViewById<WebView>(R.id.speedTestWebView).settings
    webSettings.javaScriptEnabled = true

    // Intercept Web Client
    findViewById<WebView>(R.id.speedTestWebView).webViewClient = object: WebViewClient() {

      // Loads every link in this same WebView instead of handing it to an external browser.
      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return false
      }

      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // The primary button stays hidden until enableDoneButton shows it, so enabling it here has
        // no visible effect before then.
        findViewById<ProgressBar>(R.id.webViewProgressBar).visibility = View.GONE
        findViewById<Button>(R.id.primary_button).isEnabled = true
      }

      override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        // After a load error the button is shown but disabled, so the user cannot finish without
        // results.
        findViewById<Button>(R.id.primary_button).visibility = View.VISIBLE
        findViewById<Button>(R.id.primary_button).isEnabled = false
        Log.d("SpeedTest", error.toString())
      }

    }

    // Bind Android JS Interface Object
    findViewById<WebView>(R.id.speedTestWebView).addJavascriptInterface(JsObject(), "Android")

    // Hidden until the view model reports results through enableDoneButton.
    findViewById<Button>(R.id.primary_button).visibility = View.GONE


    // The four lambdas are passed to observe positionally, so their order must match its
    // parameters.
    viewModel.observe(this, {
      findViewById<WebView>(R.id.speedTestWebView).loadUrl(it)

    }, this::enableDoneButton, this::promptForName, this::showTestIncompleteError)
  }

  /**
   * The local dialog view shadows the dialog field; the field is set only after show, so
   * submitLocation can dismiss the sheet.
   */
  private fun promptForName(speedTestResults: SpeedTestResults) {
    val dialog = layoutInflater.inflate(R.layout.dialog_name_location, null, false)
    KeyboardUtil(this, dialog).enable()

    val nameLocationDialog = BottomSheetDialog(this).apply {
      setContentView(dialog)
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
      // Not cancelable, so the sheet closes only through the keyboard Done action or the save
      // button.
      setCancelable(false)
    }

    initAutocomplete(dialog)

    // Other IME actions return false so the default handling still runs.
    dialog.findViewById<EditText>(R.id.room_description).setOnEditorActionListener { v, actionId, event ->
      if (actionId != EditorInfo.IME_ACTION_DONE) {
        false
      } else {
        val area = dialog.findViewById<AutoCompleteTextView>(R.id.room_input).text.toString()
        val description = dialog.findViewById<EditText>(R.id.room_description).text.toString()
        submitLocation(area, description, speedTestResults)
        true
      }
    }

    dialog.findViewById<Button>(R.id.save_button).setOnClickListener {
      val area = dialog.findViewById<AutoCompleteTextView>(R.id.room_input).text.toString()
      val description = dialog.findViewById<EditText>(R.id.room_description).text.toString()
      submitLocation(area, description, speedTestResults)
    }

    nameLocationDialog.show()
    this.dialog = nameLocationDialog
  }

  private fun initAutocomplete(dialog: View) {
    val adapter = ArrayAdapter.createFromResource(this, R.array.possible_rooms, android.R.layout.simple_spinner_dropdown_item)
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    // Returns true from showDropDown, consuming the touch, so tapping the icon opens the full
    // suggestion list.
    dialog.findViewById<ImageView>(R.id.dropdown_button).setOnTouchListener { _, event ->
      showDropDown(dialog)
    }
    dialog.findViewById<AutoCompleteTextView>(R.id.room_input).setAdapter(adapter)
    dialog.findViewById<AutoCompleteTextView>(R.id.room_input).setOnItemClickListener { parent, view, position, id ->
      roomName = adapter.getItem(position).toString()
    }
  }

  private fun showDropDown(dialog : View) : Boolean {
    dialog.findViewById<AutoCompleteTextView>(R.id.room_input).showDropDown()
    return true
  }

  private fun submitLocation(area: String, description: String, speedTestResults: SpeedTestResults) {
    viewModel.onLocationNameSubmitted(area, description, speedTestResults)
    dialog?.dismiss()
  }

  /**
   * dialogShown is never reset, so this error appears at most once per activity instance, even if
   * the view model reports failure repeatedly.
   */
  private fun showTestIncompleteError() {

    if (!dialogShown) {
      dialogShown = true

      MessageDialog(this).apply {
        setTitle("Error")
        setStyle(BaseDialog.StyleType.ALERT)
        setMessage(R.string.test_incomplete_error)
        setPositiveButton("OK")
        setPositiveButtonClickListener {
          this@SpeedWebViewActivity.close()
        }
        show()
      }
    }
  }

  private fun enableDoneButton(speedTestResults: SpeedTestResults) {
    findViewById<Button>(R.id.primary_button).visibility = View.VISIBLE
    findViewById<Button>(R.id.primary_button).isEnabled = true
    // Each call replaces the listener, so a click submits the results from the most recent call.
    findViewById<Button>(R.id.primary_button).setOnClickListener {
      viewModel.onDoneButtonClicked(speedTestResults)
    }
  }

  /**
   * Written on the JavaScript bridge thread in postMessage and read in the runnable posted to
   * mHandler.
   */
  var speedTestResults: SpeedTestResults? = null

  fun onDone(view: View) {

  }

}
