/*
 * Lets the user name a room, run a speed test there and then move on to the list of tested
 * locations. onCreate sets up the room autocomplete and the buttons, and copies the band and SNR
 * extras into the view model. Both test buttons start the speed test for a result, and the
 * returned speeds replace the begin button with a result card. Done forwards all gathered values
 * through the view model and then finishes.
 */
package com.evdaro.networktools.view.ui.speedtest

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.evdaro.networktools.R
import com.evdaro.networktools.utils.Constants
import com.evdaro.networktools.view.ui.base.BaseActivity

class ChooseTestPlaceActivity : BaseActivity<ChooseTestPlaceVM>() {
    private var roomName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_test_place)
        initAutocomplete()
        setClickListeners()
        setToolbarTitle("Cell Tower Locator")
        // If the band or SNR extra is missing, its value falls back to 0.
        viewModel.band = intent.getIntExtra("band", 0)
        viewModel.snr = intent.getIntExtra("snr", 0)
    }

    override fun createViewModel(): ChooseTestPlaceVM {
        return component.chooseTestPlaceVM
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Records this class's qualified name as the last seen screen each time state is saved.
        saveLastSeenActivity(ChooseTestPlaceActivity::class.qualifiedName)
    }

    private fun initAutocomplete() {
        val adapter = ArrayAdapter.createFromResource(
                this,
                R.array.possible_rooms,
                android.R.layout.simple_spinner_dropdown_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        (findViewById(R.id.dropdown_button) as ImageView).setOnTouchListener { _, _ -> showDropDown() }
        (findViewById(R.id.room_input) as AutoCompleteTextView).setAdapter(adapter)
        (findViewById(R.id.room_input) as AutoCompleteTextView).onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> roomName = adapter.getItem(position).toString() }
    }

    private fun showDropDown(): Boolean {
        (findViewById(R.id.room_input) as AutoCompleteTextView).showDropDown()
        return true
    }

    private fun setClickListeners() {
        (findViewById(R.id.begin_speedtest_button) as Button).setOnClickListener {
            goToSpeedTest()
        }
        (findViewById(R.id.test_again_button) as Button).setOnClickListener {
            goToSpeedTest()
        }
        (findViewById(R.id.done_button) as Button).setOnClickListener {
            viewModel.continueToShowAllPlaces()
            finish()
        }
    }

    /**
     * The field text must be copied into the view model first, because validateData reads room.
     * The test starts only when room is non-empty and Wi-Fi is off. For example, an empty room
     * with Wi-Fi on leads to showError(false, true), which flags the room field and also shows the
     * Wi-Fi dialog.
     */
    private fun goToSpeedTest() {
        viewModel.description = (findViewById(R.id.room_description) as EditText).text.toString()
        viewModel.room = (findViewById(R.id.room_input) as AutoCompleteTextView).text.toString()
        if (viewModel.validateData() && !viewModel.isWifiEnabled()) {
            startActivityForResult(viewModel.continueToSpeedtest(), Constants.SPEEDTEST_REQUEST_CODE)
        } else {
            showError(viewModel.validateData(), viewModel.isWifiEnabled())
        }
    }

    private fun showError(dataValid: Boolean, wifiStatus: Boolean) {
        if (!dataValid) {
            (findViewById(R.id.room_input) as AutoCompleteTextView).requestFocus()
            // setError draws the icon at its bounds, so they are set to its own size.
            (findViewById(R.id.room_input) as AutoCompleteTextView).setError("Area name must not be empty",
                    ContextCompat.getDrawable(this, R.drawable.ic_check)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) })
        }
        if (wifiStatus) {
            showInfoDialog(R.string.wifi_on)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with the speed test request code and the OK result code are handled. A null
        // intent, or one without a downloadSpeed extra, is ignored without any message.
        if (requestCode == Constants.SPEEDTEST_REQUEST_CODE && resultCode == Constants.SPEEDTEST_RESULT_OK){
            if (data == null) {
                return
            }
            if (data.hasExtra("downloadSpeed")) {
                // An empty download speed means the test did not finish, so an error dialog is
                // shown instead of the result card.
                if (data.getStringExtra("downloadSpeed") != "") {
                    (findViewById(R.id.begin_speedtest_button) as Button).visibility = View.GONE
                    (findViewById(R.id.network_speed_value) as TextView).setText(data.getStringExtra("downloadSpeed"))
                    // The speeds are kept in the view model so that Done can pass them on to the
                    // tested locations screen.
                    viewModel.downloadSpeed = data.getStringExtra("downloadSpeed")
                    viewModel.uploadSpeed =  data.getStringExtra("uploadSpeed")
                    (findViewById(R.id.network_speed_card) as CardView).visibility = View.VISIBLE
                } else {
                    showErrorDialog(R.string.speed_test_incomplete)
                }
            }
        }
    }
}
