/*
 * Exposes the tested locations from the repository as LiveData and turns the two button clicks
 * into navigation. Done goes to the best location screen, and Add more closes this view.
 */
package com.evdaro.networktools.view.ui.speedtest

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams

import com.evdaro.networktools.core.network.MagicBoxLocationRepository
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.utils.observe
import com.evdaro.networktools.view.navigation.Navigator
import com.evdaro.networktools.view.ui.base.BaseVM

import javax.inject.Inject

class DisplayTestedLocationsVM @Inject constructor(private val navigator: Navigator,
                                                   magicBoxLocationRepository: MagicBoxLocationRepository): BaseVM() {
    /**
     * Built once per view model from the repository's publisher, so every observer shares it and
     * receives its latest list.
     */
    private val testedLocations: LiveData<List<MagicBoxLocation>> = LiveDataReactiveStreams.fromPublisher(magicBoxLocationRepository.getMagicBoxLocations())

    fun observe(lifecycleOwner: LifecycleOwner, testedLocationsObserver: (List<MagicBoxLocation>) -> Unit) {
        testedLocations.observe(lifecycleOwner, testedLocationsObserver)
    }

    fun onDoneClicked() {
        navigator.navigateToBestLocation()
    }

    fun onAddMoreClicked()
    {
        closeView()
    }

}
