/*
 * Binds the app's data-layer interfaces to their implementations for Dagger and builds the
 * infrastructure they share. Moshi feeds RoomDataStore. That DataStore goes into the MagicBox
 * location, saved location, Sprint token and MS interactor bindings, while Preferences feeds the
 * privacy and technician mode repositories and InteractiveAuthenticator feeds the MS interactor.
 * No provider method is scoped, so Dagger calls a method again for every place its type is
 * injected and no instance is shared through this module. Platform services, Logger, OsInfo and
 * the sensor and telephony helpers are requested as parameters but not provided here.
 */
package com.evdaro.networktools.data.internal.di

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.hardware.SensorManager
import android.location.Geocoder
import android.net.wifi.WifiManager
import android.preference.PreferenceManager
import com.crashlytics.android.answers.Answers
import com.google.android.gms.location.FusedLocationProviderClient
import com.evdaro.networktools.core.analytics.AnalyticsService
import com.evdaro.networktools.core.authentication.InteractiveAuthenticator
import com.evdaro.networktools.core.authentication.MSInteractor
import com.evdaro.networktools.core.authentication.attestation.GoogleInteractor
import com.evdaro.networktools.core.authentication.internal.SprintTokenRepository
import com.evdaro.networktools.core.location.GpsInteractor
import com.evdaro.networktools.core.location.SavedLocationRepository
import com.evdaro.networktools.core.network.MagicBoxLocationRepository
import com.evdaro.networktools.core.network.usecases.CellSignalInteractor
import com.evdaro.networktools.core.network.usecases.CompassInteractor
import com.evdaro.networktools.core.network.usecases.SettingsInteractor
import com.evdaro.networktools.core.network.usecases.WifiInteractor
import com.evdaro.networktools.core.permissions.PermissionsRepository
import com.evdaro.networktools.core.privacy.PrivacyRepository
import com.evdaro.networktools.core.technician.TechnicianModeRepository
import com.evdaro.networktools.core.util.AppInfoInteractor
import com.evdaro.networktools.data.analytics.AnswersAnalyticsService
import com.evdaro.networktools.data.authentication.AuthenticationContextWrapper
import com.evdaro.networktools.data.authentication.InteractiveAuthenticatorImpl
import com.evdaro.networktools.data.authentication.MSInteractorImpl
import com.evdaro.networktools.data.authentication.attestation.GoogleInteractorImpl
import com.evdaro.networktools.data.authentication.internal.AuthenticationAPIService
import com.evdaro.networktools.data.authentication.internal.SprintTokenRepositoryImpl
import com.evdaro.networktools.data.location.SavedLocationRepositoryImpl
import com.evdaro.networktools.data.network.CellSignalInteractorImpl
import com.evdaro.networktools.data.network.CompassInteractorImpl
import com.evdaro.networktools.data.network.GpsInteractorImpl
import com.evdaro.networktools.data.network.MagicBoxLocationRepositoryImpl
import com.evdaro.networktools.data.network.NoiseFilter
import com.evdaro.networktools.data.network.OrientationComputer
import com.evdaro.networktools.data.network.RotationMatrixComputer
import com.evdaro.networktools.data.network.SettingsInteractorImpl
import com.evdaro.networktools.data.network.WifiInteractorImpl
import com.evdaro.networktools.data.network.telephony.CellInfoListener
import com.evdaro.networktools.data.network.telephony.SnrListener
import com.evdaro.networktools.data.permissions.PermissionsRepositoryImpl
import com.evdaro.networktools.data.privacy.PrivacyRepositoryImpl
import com.evdaro.networktools.data.technician.TechnicianModeRepositoryImpl
import com.evdaro.networktools.data.util.AppInfoInteractorImpl
import com.evdaro.support.common.device.OsInfo
import com.evdaro.support.common.preferences.DefaultPreferences
import com.evdaro.support.common.preferences.Preferences
import com.evdaro.support.common.util.logging.Logger
import com.evdaro.support.datastore.DataStore
import com.evdaro.support.datastore.RoomDataStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides

@Module
class DataModule {

    /**
     * Stands as its own binding; providePreferences does not take it and builds DefaultPreferences
     * from the Context instead.
     */
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    fun provideAppInfoInteractor(context: Context): AppInfoInteractor {
        return AppInfoInteractorImpl(context);
    }

    /**
     * KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection through their
     * constructors, honouring non-null properties and default values; this Moshi is what
     * RoomDataStore serializes entities with.
     */
    @Provides
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

    }

    @Provides
    fun providePreferences(context: Context): Preferences {
        return DefaultPreferences(context)
    }

    /**
     * Unscoped, so each injection point gets a new RoomDataStore; the four consumers in this
     * module share the type but not the instance.
     */
    @Provides
    fun provideDataStore(context: Context, moshi: Moshi): DataStore {
        return RoomDataStore(context = context, moshi = moshi);
    }

    /**
     * Answers.getInstance() is called each time this binding is resolved, and the service wraps
     * whatever instance it returns.
     */
    @Provides
    fun provideAnalyticsService() : AnalyticsService {
        return AnswersAnalyticsService(Answers.getInstance())
    }

    /**
     * Arguments are passed by position; Dagger must find bindings for Logger, OsInfo,
     * CellInfoListener and SnrListener, none of which this module declares.
     */
    @Provides
    fun provideCellSignalInteractor(
        logger: Logger,
        osInfo: OsInfo,
        cellInfoListener: CellInfoListener,
        snrListener: SnrListener
    ): CellSignalInteractor {
        return CellSignalInteractorImpl(logger, osInfo, cellInfoListener, snrListener);
    }

    /**
     * SensorManager and the three compass helpers must likewise be bound outside this module; the
     * implementation receives them in this order.
     */
    @Provides
    fun provideCompassInteractor(
        sensorManager: SensorManager,
        noiseFilter: NoiseFilter,
        rotationMatrixComputer: RotationMatrixComputer,
        orientationComputer: OrientationComputer
    ): CompassInteractor {
        return CompassInteractorImpl(sensorManager, noiseFilter, rotationMatrixComputer, orientationComputer);
    }

    @Provides
    fun provideGpsInteractor(
        fusedLocationProviderClient: FusedLocationProviderClient,
        geocoder: Geocoder
    ): GpsInteractor {
        // The implementation takes the geocoder first and the location client second, the reverse
        // of this method's parameters, so the arguments are swapped here to match.
        return GpsInteractorImpl(geocoder, fusedLocationProviderClient);
    }

    /**
     * Receives a DataStore from provideDataStore, so it serializes through the same Moshi setup as
     * the other stores.
     */
    @Provides
    fun provideMagicBoxLocationRepository(dataStore: DataStore): MagicBoxLocationRepository {
        return MagicBoxLocationRepositoryImpl(dataStore);
    }

    /**
     * This and provideTechnicianModeRepository both take Preferences from providePreferences, each
     * getting its own DefaultPreferences because that binding is unscoped.
     */
    @Provides
    fun providePrivacyRepository(preferences: Preferences): PrivacyRepository {
        return PrivacyRepositoryImpl(preferences);
    }

    @Provides
    fun providePermissionsRepository(context: Context): PermissionsRepository {
        return PermissionsRepositoryImpl(context)
    }


    /**
     * Both Context and ContentResolver have to come from the component's other bindings.
     */
    @Provides
    fun provideSettingsInteractor(
        context: Context,
        contentResolver: ContentResolver
    ): SettingsInteractor {
        return SettingsInteractorImpl(context, contentResolver)
    }

    @Provides
    fun provideWifiInteractor(wifiManager: WifiManager): WifiInteractor {
        return WifiInteractorImpl(wifiManager)
    }

    /**
     * AuthenticationContextWrapper is not provided here; the authenticator built by this method is
     * what provideMSInteractor receives.
     */
    @Provides
    fun provideInteractiveAuthenticator(
        logger: Logger,
        context: Context,
        authContext: AuthenticationContextWrapper
    ): InteractiveAuthenticator {
        return InteractiveAuthenticatorImpl(logger, context, authContext)
    }

    /**
     * Depends on provideInteractiveAuthenticator and provideDataStore, so each MSInteractor
     * resolution builds a fresh authenticator and a fresh RoomDataStore.
     */
    @Provides
    fun provideMSInteractor(
        logger: Logger,
        authContext: AuthenticationContextWrapper,
        interactiveAuthenticator: InteractiveAuthenticator,
        dataStore: DataStore
    ): MSInteractor {
        return MSInteractorImpl(logger, authContext, interactiveAuthenticator, dataStore)
    }

    @Provides
    fun provideGoogleInteractor (
        context: Context, logger: Logger
    ) : GoogleInteractor {
        return GoogleInteractorImpl(context, logger)
    }

    /**
     * AuthenticationAPIService is not created in this module, so the component must provide it;
     * the DataStore comes from provideDataStore.
     */
    @Provides
    fun provideSprintRepository(
        dataStore: DataStore,
        authenticationAPIService: AuthenticationAPIService): SprintTokenRepository {
        return SprintTokenRepositoryImpl(dataStore, authenticationAPIService)
    }

    @Provides
    fun provideTechnicianModeRepository(preferences: Preferences) : TechnicianModeRepository {
        return TechnicianModeRepositoryImpl(preferences);
    }

    /**
     * Receives its own RoomDataStore from provideDataStore, serialized with the same Moshi
     * configuration.
     */
    @Provides
    fun provideSavedLocationRepository(dataStore: DataStore) : SavedLocationRepository {
        return SavedLocationRepositoryImpl(dataStore);
    }

}
