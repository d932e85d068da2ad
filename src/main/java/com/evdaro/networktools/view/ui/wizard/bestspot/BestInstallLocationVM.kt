/*
 * Exposes the repository's best location as LiveData for a lifecycle owner and sends the user to
 * the reconnect step when they are done.
 */
package com.evdaro.networktools.view.ui.wizard.bestspot

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import com.evdaro.networktools.core.network.MagicBoxLocationRepository
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.utils.observe
import com.evdaro.networktools.view.navigation.Navigator
import com.evdaro.networktools.view.ui.base.BaseVM
import javax.inject.Inject

class BestInstallLocationVM @Inject constructor(
    private val navigator: Navigator,
    magicBoxLocationRepository: MagicBoxLocationRepository
) : BaseVM() {
    /**
     * Built once per view model. LiveDataReactiveStreams subscribes to the publisher only while
     * the LiveData has active observers and cancels when none remain.
     */
    private val bestLocation: LiveData<MagicBoxLocation> = LiveDataReactiveStreams.fromPublisher(
        magicBoxLocationRepository.getBestLocation()
    )

    fun observe(lifecycleOwner: LifecycleOwner, bestLocationObserver: ((MagicBoxLocation) -> Unit)) {
        bestLocation.observe(lifecycleOwner, bestLocationObserver)
    }

    fun onDoneClicked() {
        navigator.navigateToReconnect()
    }
}
