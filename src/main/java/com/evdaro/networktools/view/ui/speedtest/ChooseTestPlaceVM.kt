/*
 * Holds the place details gathered by the room screen and turns them into intents. One intent
 * opens the speed test page with the room and description. The other opens the tested locations
 * list with the room, description, both speeds, band and SNR.
 */
package com.evdaro.networktools.view.ui.speedtest

import android.app.AlertDialog
import android.content.Context
import android.content.Intent

import com.evdaro.networktools.core.network.usecases.WifiInteractor
import com.evdaro.networktools.view.ui.base.BaseVM

import javax.inject.Inject

class ChooseTestPlaceVM
@Inject constructor(val mContext: Context, val wifiInteractor: WifiInteractor) : BaseVM() {
    // Set from the room field before each validation.
    lateinit var room: String
    var description: String = ""
    lateinit var downloadSpeed: String
    lateinit var uploadSpeed: String
    var band: Int = 0
    var snr: Int = 0

    // Any non-empty text counts as a valid room, including text made only of spaces.
    fun validateData(): Boolean {
        return room != ""
    }

    fun continueToSpeedtest(): Intent {
        val intent = Intent()
        intent.putExtra("place", room)
        intent.putExtra("description", description)
        intent.setClass(mContext, SpeedWebViewActivity::class.java)
        return intent
    }

    fun continueToShowAllPlaces() {
        val intent = Intent()
        intent.putExtra("place", room)
        intent.putExtra("description", description)
        intent.putExtra("downloadSpeed", downloadSpeed)
        intent.putExtra("uploadSpeed", uploadSpeed)
        intent.putExtra("band", band)
        intent.putExtra("snr", snr)
        intent.setClass(mContext, DisplayTestedLocationsActivity::class.java)
        // Starts the activity from the injected context rather than from the calling activity.
        mContext.startActivity(intent)
    }

    fun showErrorDialog(message: String) {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(message)
        builder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    fun isWifiEnabled(): Boolean {
        return wifiInteractor.wifiEnabled
    }

}
