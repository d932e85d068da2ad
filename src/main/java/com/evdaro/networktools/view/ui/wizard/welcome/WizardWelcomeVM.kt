/*
 * Exposes the welcome screen's two actions, each passed straight to an injected collaborator: one
 * clears saved locations through the location repository, the other starts the address step
 * through the wizard coordinator.
 */
package com.evdaro.networktools.view.ui.wizard.welcome

import com.evdaro.networktools.core.network.MagicBoxLocationRepository
import com.evdaro.networktools.view.ui.base.BaseVM
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator
import javax.inject.Inject

class WizardWelcomeVM @Inject
constructor(private val magicBoxLocationRepository: MagicBoxLocationRepository,
    private val wizardViewModelCoordinator: WizardViewModelCoordinator) : BaseVM() {

  fun startFresh() = magicBoxLocationRepository.deleteSavedLocations()

  fun startWizardFlow() = wizardViewModelCoordinator.startFindAddress()
}
