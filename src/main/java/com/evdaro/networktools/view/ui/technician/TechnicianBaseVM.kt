/*
 * Holds the technician screen's exit flow: onBackPressed fires exitConfirmation to its observer,
 * and onExitConfirmed asks the injected Navigator to close the app.
 */
package com.evdaro.networktools.view.ui.technician

import android.arch.lifecycle.LifecycleOwner
import com.evdaro.networktools.utils.LiveCommand
import com.evdaro.networktools.view.navigation.Navigator
import com.evdaro.networktools.view.ui.base.BaseVM
import javax.inject.Inject

class TechnicianBaseVM @Inject constructor(private val navigator: Navigator) : BaseVM() {
    /**
     * Fired on each back press with no payload; the observer decides what to show.
     */
    private val exitConfirmation = LiveCommand()

    fun observe(lifecycleOwner: LifecycleOwner, exitConfirmationObserver: () -> Unit) {
        exitConfirmation.observe(lifecycleOwner, exitConfirmationObserver)
    }

    fun onBackPressed() {
        exitConfirmation.send()
    }

    fun onExitConfirmed() {
        navigator.closeApp()
    }
}
