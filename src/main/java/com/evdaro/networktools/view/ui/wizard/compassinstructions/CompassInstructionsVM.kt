/*
 * Passes the instructions screen's continue tap to the injected WizardViewModelCoordinator by
 * calling onCompassInstructionsRead, and keeps no state of its own.
 */
package com.evdaro.networktools.view.ui.wizard.compassinstructions

import com.evdaro.networktools.view.ui.base.BaseVM
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator
import javax.inject.Inject

class CompassInstructionsVM @Inject constructor(
    private val wizardViewModelCoordinator: WizardViewModelCoordinator
) : BaseVM() {

    fun onContinueClick() {
        wizardViewModelCoordinator.onCompassInstructionsRead()
    }
}
