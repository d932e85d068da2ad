/*
 * Dagger module that turns one application context into the objects the app depends on. These are
 * system services, the fused location client, a geocoder, a navigator, Retrofit services, and the
 * repositories and interactors built on them. Every provider that needs a context receives the one
 * from provideContext, so all of them depend on the application context. Only the logger is
 * scoped, so every other provider builds a new instance on each injection. DataStore,
 * SavedLocationRepository and GpsInteractor come from other bindings in the component.
 */
package com.evdaro.networktools.internal.di

import android.content.ContentResolver
import android.content.Context
import android.hardware.SensorManager
import android.location.Geocoder
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.evdaro.networktools.core.location.GpsInteractor
import com.evdaro.networktools.core.location.LocationInteractor
import com.evdaro.networktools.core.location.SavedLocationRepository
import com.evdaro.networktools.core.technician.usecases.OutdoorLocationRepository
import com.evdaro.networktools.core.technician.usecases.ProjectSummaryRepository
import com.evdaro.networktools.core.technician.usecases.SignalSourceInteractor
import com.evdaro.networktools.core.technician.usecases.SignalSourceRepository
import com.evdaro.networktools.core.util.ExternalStorageInteractor
import com.evdaro.networktools.data.authentication.internal.AuthenticationAPIService
import com.evdaro.networktools.data.technician.OutdoorLocationRepositoryImpl
import com.evdaro.networktools.data.technician.ProjectSummaryRepositoryImpl
import com.evdaro.networktools.data.technician.SignalSourceRepositoryImpl
import com.evdaro.networktools.data.technician.SignalSourceService
import com.evdaro.networktools.data.util.FileStorageInteractorImpl
import com.evdaro.networktools.utils.NetworkToolLogger
import com.evdaro.networktools.view.navigation.AndroidNavigator
import com.evdaro.networktools.view.navigation.Navigator
import com.evdaro.support.common.util.logging.Logger
import com.evdaro.support.datastore.DataStore
import com.evdaro.support.platform.SprintPlatform

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(context: Context) {

    /**
     * Keeping the application context rather than the passed one means a passed activity is not
     * held for as long as the module lives.
     */
    private val appContext: Context = context.applicationContext

    @Provides
    fun provideContext(): Context {
        return appContext
    }

    /**
     * One logger per component instance.
     */
    @Provides@Singleton
    fun provideLogger(): Logger {
        return NetworkToolLogger()
    }

    @Provides
    fun provideTelephonyManager(context: Context): TelephonyManager {
        // If getSystemService returns null, the cast to a non-null type throws at injection time;
        // the same holds for the sensor and wifi managers.
        return context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    @Provides
    fun provideSensorManager(context: Context): SensorManager {
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    @Provides
    fun provideWifiManager(context: Context): WifiManager {
        // The injected context is already the application context, so the extra applicationContext
        // call only repeats it.
        return context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    @Provides
    fun provideFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
        // Unscoped, so each injection point gets its own client.
        return LocationServices.getFusedLocationProviderClient(context)
    }

    @Provides
    fun provideContentResolver(context: Context): ContentResolver {
        return context.contentResolver
    }

    @Provides
    fun provideNavigator(context: Context): Navigator {
        return AndroidNavigator(context)
    }

    @Provides
    fun provideExternalStorageInteractor(): ExternalStorageInteractor {
        return FileStorageInteractorImpl()
    }

    @Provides
    fun provideGeocoder(context: Context): Geocoder {
        // This constructor uses the device's default locale for addresses.
        return Geocoder(context)
    }

    @Provides
    fun provideOutdoorLocationRepository(dataStore: DataStore): OutdoorLocationRepository {
        return OutdoorLocationRepositoryImpl(dataStore)
    }

    @Provides
    fun provideProjectSummaryRepository(dataStore: DataStore): ProjectSummaryRepository {
        return ProjectSummaryRepositoryImpl(dataStore)
    }

    @Provides
    fun provideSignalSourceService(): SignalSourceService {
        // Unscoped, so createRetrofitService runs again for every injection of the service.
        return SprintPlatform.createRetrofitService(SignalSourceService::class.java)
    }

    @Provides
    fun provideAuthenticationService(): AuthenticationAPIService{
        // Built through the separate auth factory, not the one used for SignalSourceService.
        return SprintPlatform.createRetrofitAuthService((AuthenticationAPIService::class.java))
    }

    @Provides
    fun provideSignalSourceRepository(signalSourceService: SignalSourceService,
                                      dataStore: DataStore): SignalSourceRepository {
        // The service and DataStore arrive from the providers in this module and the component;
        // this repository in turn feeds provideSignalSourceInteractor below.
        return SignalSourceRepositoryImpl(signalSourceService, dataStore)
    }

    @Provides
    fun provideSignalSourceInteractor(signalSourceRepository: SignalSourceRepository): SignalSourceInteractor {
        // Wraps whichever SignalSourceRepository binding is active, currently
        // SignalSourceRepositoryImpl.
        return SignalSourceInteractor(signalSourceRepository)
    }

    @Provides
    fun provideLocationInteractor(
            savedLocationRepository: SavedLocationRepository,
            gpsInteractor: GpsInteractor): LocationInteractor {
        // Dagger matches the parameters here by type, but the constructor takes gpsInteractor
        // first, the reverse of the parameter order above.
        return LocationInteractor(gpsInteractor, savedLocationRepository)
    }
}
