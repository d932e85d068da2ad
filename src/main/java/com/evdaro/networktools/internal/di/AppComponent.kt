/*
 * Dagger singleton component assembled from AppModule and DataModule. Through getter functions and
 * read-only properties it hands out the application context, a Lorrara and the view models, so
 * screens can pull these objects directly. Its inject methods fill the @Inject fields of the
 * application object, of activities and of technician fragments. Dagger generates the
 * implementation, and every object it returns is built from the bindings of those two modules or
 * from injectable constructors.
 */
package com.evdaro.networktools.internal.di

import android.content.Context

import com.evdaro.networktools.RealApp
import com.evdaro.networktools.data.internal.di.DataModule
import com.evdaro.networktools.view.ui.address.FindAddressActivity
import com.evdaro.networktools.view.ui.address.FindAddressVM
import com.evdaro.networktools.view.ui.compass.NetworkCompassActivity
import com.evdaro.networktools.view.ui.compass.NetworkCompassVM
import com.evdaro.networktools.view.ui.home.HomeActivity
import com.evdaro.networktools.view.ui.home.HomeVM
import com.evdaro.networktools.view.ui.home.privacy.PrivacyActivity
import com.evdaro.networktools.view.ui.home.privacy.PrivacyVM
import com.evdaro.networktools.view.ui.networkconnection.ReconnectActivity
import com.evdaro.networktools.view.ui.networkconnection.ReconnectVM
import com.evdaro.networktools.view.ui.speedtest.ChooseTestPlaceActivity
import com.evdaro.networktools.view.ui.speedtest.ChooseTestPlaceVM
import com.evdaro.networktools.view.ui.speedtest.DisplayTestedLocationsActivity
import com.evdaro.networktools.view.ui.speedtest.DisplayTestedLocationsVM
import com.evdaro.networktools.view.ui.speedtest.SpeedTestVM
import com.evdaro.networktools.view.ui.speedtest.SpeedWebViewActivity
import com.evdaro.networktools.view.ui.technician.TechnicianBaseVM
import com.evdaro.networktools.view.ui.technician.done.TechnicianDoneFragment
import com.evdaro.networktools.view.ui.technician.landing.TechnicianLandingVM
import com.evdaro.networktools.view.ui.technician.map.TechnicianMapFragment
import com.evdaro.networktools.view.ui.technician.measurements.TechnicianMeasurementsFragment
import com.evdaro.networktools.view.ui.wizard.bestspot.BestInstallLocationActivity
import com.evdaro.networktools.view.ui.wizard.bestspot.BestInstallLocationVM
import com.evdaro.networktools.view.ui.wizard.compassinstructions.CompassInstructionsActivity
import com.evdaro.networktools.view.ui.wizard.compassinstructions.CompassInstructionsVM
import com.evdaro.networktools.view.ui.wizard.results.FinalSpeedResultsActivity
import com.evdaro.networktools.view.ui.wizard.results.FinalSpeedResultsVM
import com.evdaro.networktools.view.ui.wizard.retestlocation.RetestLocationActivity
import com.evdaro.networktools.view.ui.wizard.retestlocation.RetestLocationVM
import com.evdaro.networktools.view.ui.wizard.welcome.WizardWelcomeActivity
import com.evdaro.networktools.view.ui.wizard.welcome.WizardWelcomeVM
import com.evdaro.support.platform.SprintPlatform

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AppModule::class, DataModule::class))
interface AppComponent {

    /**
     * Returns the application context that AppModule provides, never an activity context.
     */
    fun getContext(): Context
    fun getLorrara(): SprintPlatform.Lorrara

    //ViewModels
    fun getHomeVM(): HomeVM

    fun getFindAddressVM(): FindAddressVM

    /**
     * A Kotlin val here compiles to a getter such as getReconnectVM, so Dagger treats it as a
     * provision method exactly like the get functions around it; the two styles can be mixed
     * freely.
     */
    val reconnectVM: ReconnectVM

    fun getPrivacyVM(): PrivacyVM

    val chooseTestPlaceVM: ChooseTestPlaceVM

    val displayTestedLocationsVM: DisplayTestedLocationsVM

    val speedTestVM: SpeedTestVM

    val wizardWelcomeVM: WizardWelcomeVM

    fun getBestInstallLocationVM(): BestInstallLocationVM

    val compassInstructionsVM: CompassInstructionsVM

    val finalSpeedResultsVM: FinalSpeedResultsVM

    val retestLocationVM: RetestLocationVM

    val networkCompassVM: NetworkCompassVM

    //TechVMs
    fun getTechnicianBaseVM(): TechnicianBaseVM

    fun getTechnicianLandingVM(): TechnicianLandingVM

    //inject
    fun inject(app: RealApp)

    fun inject(activity: ReconnectActivity)

    fun inject(activity: PrivacyActivity)

    fun inject(activity: ChooseTestPlaceActivity)

    fun inject(activity: DisplayTestedLocationsActivity)

    fun inject(activity: SpeedWebViewActivity)

    fun inject(activity: WizardWelcomeActivity)

    fun inject(activity: BestInstallLocationActivity)

    fun inject(activity: CompassInstructionsActivity)

    fun inject(activity: FinalSpeedResultsActivity)

    fun inject(activity: RetestLocationActivity)

    /**
     * Fragments are injected the same way as activities.
     */
    fun inject(fragment: TechnicianDoneFragment)

    fun inject(fragment: TechnicianMeasurementsFragment)

    fun inject(fragment: TechnicianMapFragment)

    fun inject(activity: NetworkCompassActivity)

    fun inject(activity: HomeActivity)

    /**
     * Each screen that uses field injection needs its own overload in this list; a new activity or
     * fragment without one gets no injected fields.
     */
    fun inject(activity: FindAddressActivity)
}
