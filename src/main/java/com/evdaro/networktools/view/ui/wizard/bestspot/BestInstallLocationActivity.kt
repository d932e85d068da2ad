/*
 * Shows the best install location supplied by its view model and leaves the wizard through the
 * Done button. onCreate injects dependencies, sets the layout and only then subscribes, so
 * updateBestLocation runs only after the text views exist.
 */
package com.evdaro.networktools.view.ui.wizard.bestspot

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.view.ui.base.BaseActivity

class BestInstallLocationActivity : BaseActivity<BestInstallLocationVM>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        setContentView(R.layout.activity_best_install_location)
        setToolbarTitle(getString(R.string.setup_magicbox_title))
        initButtons()
        viewModel.observe(this, this::updateBestLocation)
    }

    override fun createViewModel(): BestInstallLocationVM {
        return component.getBestInstallLocationVM()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Records this screen's fully qualified class name as the last one seen, each time state
        // is saved.
        saveLastSeenActivity(BestInstallLocationActivity::class.qualifiedName)
    }

    private fun updateBestLocation(bestLocation: MagicBoxLocation){
        findViewById<TextView>(R.id.room).text = bestLocation.name
        findViewById<TextView>(R.id.room_description).text = bestLocation.description
        // downloadSpeed is shown as given, with no formatting here.
        findViewById<TextView>(R.id.network_speed).text = bestLocation.downloadSpeed
    }

    private fun initButtons() {
        initializeButtons(R.string.done_button, true)
        // A click only informs the view model, which decides where to navigate.
        findViewById<Button>(R.id.primary_button).setOnClickListener {
            viewModel.onDoneClicked()
        }
    }
}
