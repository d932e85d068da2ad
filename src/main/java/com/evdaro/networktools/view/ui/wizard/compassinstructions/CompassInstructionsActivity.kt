/*
 * Shows an instructions step of the wizard with one Next button, and tapping it hands control to
 * the view model. The dependency graph is injected before the layout is set and before the click
 * listener can reach viewModel. When instance state is saved, the activity records its own
 * qualified class name through saveLastSeenActivity.
 */
package com.evdaro.networktools.view.ui.wizard.compassinstructions

import android.os.Bundle
import com.evdaro.networktools.R
import com.evdaro.networktools.view.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_magicbox_instructions.*

class CompassInstructionsActivity : BaseActivity<CompassInstructionsVM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        setContentView(R.layout.activity_magicbox_instructions)
        initButtons()
        setToolbarTitle("Cell Tower Locator")
    }

    override fun createViewModel(): CompassInstructionsVM {
        return component.compassInstructionsVM
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Records this screen's class name each time state is saved.
        saveLastSeenActivity(CompassInstructionsActivity::class.qualifiedName)
    }

    private fun initButtons() {
        initializeButtons(R.string.next_button, true)
        primary_button.setOnClickListener {
            viewModel.onContinueClick()
        }
    }
}
