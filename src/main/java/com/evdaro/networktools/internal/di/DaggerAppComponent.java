/*
 * Builds the app's object graph and hands out its parts. A Builder takes a required AppModule and
 * an optional DataModule. The private constructor then runs initialize once to wire Provider
 * chains. After that, the AppComponent methods return view models or write fields into activities,
 * fragments and the application object. Five objects are cached for the component's lifetime by
 * DoubleCheck-wrapped providers: the Lorrara instance, the logger, the wizard coordinator,
 * NetworkCompassVM and SpeedTestVM. Everything else is built anew on each request by the private
 * get helpers, which call the module methods through static proxy methods and nest inside one
 * another to resolve dependencies.
 */
package com.evdaro.networktools.internal.di;

import android.content.ContentResolver;
import android.content.Context;
import android.location.Geocoder;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.evdaro.networktools.RealApp;
import com.evdaro.networktools.RealApp_MembersInjector;
import com.evdaro.networktools.core.analytics.AnalyticsInteractor;
import com.evdaro.networktools.core.authentication.AuthenticationInteractor;
import com.evdaro.networktools.core.authentication.InteractiveAuthenticator;
import com.evdaro.networktools.core.authentication.MSInteractor;
import com.evdaro.networktools.core.authentication.attestation.GoogleInteractor;
import com.evdaro.networktools.core.authentication.internal.SprintInteractor;
import com.evdaro.networktools.core.authentication.internal.SprintTokenRepository;
import com.evdaro.networktools.core.location.GpsInteractor;
import com.evdaro.networktools.core.location.LocationInteractor;
import com.evdaro.networktools.core.location.SavedLocationRepository;
import com.evdaro.networktools.core.network.MagicBoxLocationRepository;
import com.evdaro.networktools.core.network.usecases.CellSignalInteractor;
import com.evdaro.networktools.core.network.usecases.SettingsInteractor;
import com.evdaro.networktools.core.network.usecases.WifiInteractor;
import com.evdaro.networktools.core.permissions.PermissionsInteractor;
import com.evdaro.networktools.core.permissions.PermissionsRepository;
import com.evdaro.networktools.core.privacy.PrivacyInteractor;
import com.evdaro.networktools.core.privacy.PrivacyRepository;
import com.evdaro.networktools.core.technician.DeepLinkInteractor;
import com.evdaro.networktools.core.technician.TechnicianModeInteractor;
import com.evdaro.networktools.core.technician.TechnicianModeInteractor_Factory;
import com.evdaro.networktools.core.technician.TechnicianModeRepository;
import com.evdaro.networktools.core.technician.usecases.OutdoorLocationRepository;
import com.evdaro.networktools.core.technician.usecases.ProjectSummaryRepository;
import com.evdaro.networktools.core.technician.usecases.SignalSourceInteractor;
import com.evdaro.networktools.core.technician.usecases.SignalSourceRepository;
import com.evdaro.networktools.core.util.AppInfoInteractor;
import com.evdaro.networktools.data.authentication.AuthenticationContextWrapper;
import com.evdaro.networktools.data.internal.di.DataModule;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideAnalyticsServiceFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideAppInfoInteractorFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideCellSignalInteractorFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideCompassInteractorFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideDataStoreFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideGoogleInteractorFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideGpsInteractorFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideInteractiveAuthenticatorFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideMSInteractorFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideMagicBoxLocationRepositoryFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideMoshiFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvidePermissionsRepositoryFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvidePreferencesFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvidePrivacyRepositoryFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideSavedLocationRepositoryFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideSettingsInteractorFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideSprintRepositoryFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideTechnicianModeRepositoryFactory;
import com.evdaro.networktools.data.internal.di.DataModule_ProvideWifiInteractorFactory;
import com.evdaro.networktools.data.network.NoiseFilter_Factory;
import com.evdaro.networktools.data.network.OrientationComputer_Factory;
import com.evdaro.networktools.data.network.RotationMatrixComputer_Factory;
import com.evdaro.networktools.data.network.telephony.CellInfoListener;
import com.evdaro.networktools.data.network.telephony.CellInfoListener_Factory;
import com.evdaro.networktools.data.network.telephony.SnrListener;
import com.evdaro.networktools.data.network.telephony.SnrListener_Factory;
import com.evdaro.networktools.view.navigation.Navigator;
import com.evdaro.networktools.view.ui.address.FindAddressActivity;
import com.evdaro.networktools.view.ui.address.FindAddressActivity_MembersInjector;
import com.evdaro.networktools.view.ui.address.FindAddressVM;
import com.evdaro.networktools.view.ui.address.map.MapView;
import com.evdaro.networktools.view.ui.compass.NetworkCompassActivity;
import com.evdaro.networktools.view.ui.compass.NetworkCompassActivity_MembersInjector;
import com.evdaro.networktools.view.ui.compass.NetworkCompassVM;
import com.evdaro.networktools.view.ui.compass.NetworkCompassVM_Factory;
import com.evdaro.networktools.view.ui.home.HomeActivity;
import com.evdaro.networktools.view.ui.home.HomeActivity_MembersInjector;
import com.evdaro.networktools.view.ui.home.HomeVM;
import com.evdaro.networktools.view.ui.home.privacy.PrivacyActivity;
import com.evdaro.networktools.view.ui.home.privacy.PrivacyVM;
import com.evdaro.networktools.view.ui.networkconnection.ReconnectActivity;
import com.evdaro.networktools.view.ui.networkconnection.ReconnectVM;
import com.evdaro.networktools.view.ui.speedtest.ChooseTestPlaceActivity;
import com.evdaro.networktools.view.ui.speedtest.ChooseTestPlaceVM;
import com.evdaro.networktools.view.ui.speedtest.DisplayTestedLocationsActivity;
import com.evdaro.networktools.view.ui.speedtest.DisplayTestedLocationsActivity_MembersInjector;
import com.evdaro.networktools.view.ui.speedtest.DisplayTestedLocationsVM;
import com.evdaro.networktools.view.ui.speedtest.SpeedTestVM;
import com.evdaro.networktools.view.ui.speedtest.SpeedTestVM_Factory;
import com.evdaro.networktools.view.ui.speedtest.SpeedWebViewActivity;
import com.evdaro.networktools.view.ui.technician.TechnicianBaseVM;
import com.evdaro.networktools.view.ui.technician.done.TechnicianDoneFragment;
import com.evdaro.networktools.view.ui.technician.done.TechnicianDoneFragment_MembersInjector;
import com.evdaro.networktools.view.ui.technician.done.TechnicianDoneViewModel;
import com.evdaro.networktools.view.ui.technician.landing.TechnicianLandingVM;
import com.evdaro.networktools.view.ui.technician.map.TechnicianMapFragment;
import com.evdaro.networktools.view.ui.technician.map.TechnicianMapFragment_MembersInjector;
import com.evdaro.networktools.view.ui.technician.map.TechnicianMapViewModel;
import com.evdaro.networktools.view.ui.technician.measurements.TechnicianMeasurementsFragment;
import com.evdaro.networktools.view.ui.technician.measurements.TechnicianMeasurementsFragment_MembersInjector;
import com.evdaro.networktools.view.ui.technician.measurements.TechnicianMeasurementsViewModel;
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator;
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator_Factory;
import com.evdaro.networktools.view.ui.wizard.bestspot.BestInstallLocationActivity;
import com.evdaro.networktools.view.ui.wizard.bestspot.BestInstallLocationVM;
import com.evdaro.networktools.view.ui.wizard.compassinstructions.CompassInstructionsActivity;
import com.evdaro.networktools.view.ui.wizard.compassinstructions.CompassInstructionsVM;
import com.evdaro.networktools.view.ui.wizard.results.FinalSpeedResultsActivity;
import com.evdaro.networktools.view.ui.wizard.results.FinalSpeedResultsVM;
import com.evdaro.networktools.view.ui.wizard.retestlocation.RetestLocationActivity;
import com.evdaro.networktools.view.ui.wizard.retestlocation.RetestLocationActivity_MembersInjector;
import com.evdaro.networktools.view.ui.wizard.retestlocation.RetestLocationVM;
import com.evdaro.networktools.view.ui.wizard.welcome.WizardWelcomeActivity;
import com.evdaro.networktools.view.ui.wizard.welcome.WizardWelcomeVM;
import com.evdaro.support.common.device.OsInfo;
import com.evdaro.support.common.device.OsInfo_Factory;
import com.evdaro.support.common.preferences.Preferences;
import com.evdaro.support.common.util.logging.Logger;
import com.evdaro.support.datastore.DataStore;
import com.evdaro.support.platform.SprintPlatform;
import com.evdaro.support.platform.SprintPlatform_Lorrara_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Suppresses raw-type and unchecked warnings across the class. Provider fields are typed either as
 * a concrete factory class or as a raw-generic Provider, and the two are mixed freely in the calls
 * made in initialize.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Copied from the builder in initialize and never reassigned. Every get helper passes it to the
  // AppModule proxy methods, so it must be set before any getter runs.
  private AppModule appModule;

  // Either the caller's module or the default one that Builder.build creates. The DataModule proxy
  // methods in the get helpers receive it as their first argument.
  private DataModule dataModule;

  // Wrapped in DoubleCheck, so getLorrara, inject(RealApp) and getPrivacyVM all receive the same
  // Lorrara object. It is created lazily on the first get.
  private Provider<SprintPlatform.Lorrara> lorraraProvider;

  // Not cached. Each provider chain built in initialize that needs a Context holds this factory
  // and asks it on every resolution.
  private AppModule_ProvideContextFactory provideContextProvider;

  // Cached through DoubleCheck. Every view model, listener and interactor that takes a logger
  // shares one instance, whether it is resolved through a provider chain or a get helper.
  private Provider<Logger> provideLoggerProvider;

  // Feeds only the compass interactor chain, which in turn is used only by the cached
  // NetworkCompassVM provider.
  private AppModule_ProvideSensorManagerFactory provideSensorManagerProvider;

  private DataModule_ProvideCompassInteractorFactory provideCompassInteractorProvider;

  private AppModule_ProvideTelephonyManagerFactory provideTelephonyManagerProvider;

  // Built from the cached logger provider and the telephony manager factory. It serves the cell
  // signal provider chain used by NetworkCompassVM.
  private CellInfoListener_Factory cellInfoListenerProvider;

  private SnrListener_Factory snrListenerProvider;

  private DataModule_ProvideCellSignalInteractorFactory provideCellSignalInteractorProvider;

  private DataModule_ProvideMoshiFactory provideMoshiProvider;

  private DataModule_ProvideDataStoreFactory provideDataStoreProvider;

  private DataModule_ProvideSavedLocationRepositoryFactory provideSavedLocationRepositoryProvider;

  private AppModule_ProvideFusedLocationProviderClientFactory
      provideFusedLocationProviderClientProvider;

  private AppModule_ProvideGeocoderFactory provideGeocoderProvider;

  private DataModule_ProvideGpsInteractorFactory provideGpsInteractorProvider;

  private AppModule_ProvideLocationInteractorFactory provideLocationInteractorProvider;

  private AppModule_ProvideWifiManagerFactory provideWifiManagerProvider;

  private DataModule_ProvideWifiInteractorFactory provideWifiInteractorProvider;

  private AppModule_ProvideNavigatorFactory provideNavigatorProvider;

  private DataModule_ProvideMagicBoxLocationRepositoryFactory
      provideMagicBoxLocationRepositoryProvider;

  // Cached through DoubleCheck. Every wizard and technician view model that asks for a coordinator
  // gets this same instance, including the cached NetworkCompassVM and SpeedTestVM.
  private Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider;

  private AppModule_ProvideSignalSourceServiceFactory provideSignalSourceServiceProvider;

  private AppModule_ProvideSignalSourceRepositoryFactory provideSignalSourceRepositoryProvider;

  private AppModule_ProvideSignalSourceInteractorFactory provideSignalSourceInteractorProvider;

  // Cached, so getNetworkCompassVM returns the same view model on every call. Its compass, signal,
  // location, GPS, Wi-Fi and signal-source dependencies are resolved once, on the first get.
  private Provider<NetworkCompassVM> networkCompassVMProvider;

  // Used only to build the technician mode repository provider. The get helpers build Preferences
  // separately through getPreferences.
  private DataModule_ProvidePreferencesFactory providePreferencesProvider;

  private DataModule_ProvideTechnicianModeRepositoryFactory
      provideTechnicianModeRepositoryProvider;

  // Read only by the SpeedTestVM factory. Every other consumer of TechnicianModeInteractor gets a
  // new one from getTechnicianModeInteractor.
  private TechnicianModeInteractor_Factory technicianModeInteractorProvider;

  // Cached like networkCompassVMProvider, so getSpeedTestVM hands out one view model for the
  // component's lifetime.
  private Provider<SpeedTestVM> speedTestVMProvider;

  // Only Builder.build calls this. By that point appModule has been checked and dataModule has
  // been defaulted.
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Returns a new Preferences on each call. Both the privacy and the technician mode repositories
  // call this, and each gets its own instance.
  private Preferences getPreferences() {
    return DataModule_ProvidePreferencesFactory.proxyProvidePreferences(dataModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
  }

  private PrivacyRepository getPrivacyRepository() {
    return DataModule_ProvidePrivacyRepositoryFactory.proxyProvidePrivacyRepository(dataModule, getPreferences());
  }

  // A new PrivacyInteractor wraps a new repository and Preferences. HomeVM and PrivacyVM therefore
  // never share one.
  private PrivacyInteractor getPrivacyInteractor() {
    return new PrivacyInteractor(getPrivacyRepository());
  }

  private PermissionsRepository getPermissionsRepository() {
    return DataModule_ProvidePermissionsRepositoryFactory.proxyProvidePermissionsRepository(dataModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
  }

  private PermissionsInteractor getPermissionsInteractor() {
    return new PermissionsInteractor(getPermissionsRepository());
  }

  // The analytics service comes straight from the DataModule proxy on each call, with no Context
  // argument.
  private AnalyticsInteractor getAnalyticsInteractor() {
    return new AnalyticsInteractor(DataModule_ProvideAnalyticsServiceFactory.proxyProvideAnalyticsService(dataModule));
  }

  // Returns a new Navigator per call, built with the module's Context. Many view models call this,
  // and each gets its own Navigator.
  private Navigator getNavigator() {
    return AppModule_ProvideNavigatorFactory.proxyProvideNavigator(appModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
  }

  private AppInfoInteractor getAppInfoInteractor() {
    return DataModule_ProvideAppInfoInteractorFactory.proxyProvideAppInfoInteractor(dataModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
  }

  // Combines the cached logger with a fresh AppInfoInteractor. Only HomeVM uses this helper.
  private DeepLinkInteractor getDeepLinkInteractor() {
    return new DeepLinkInteractor(provideLoggerProvider.get(), getAppInfoInteractor());
  }

  private TechnicianModeRepository getTechnicianModeRepository() {
    return DataModule_ProvideTechnicianModeRepositoryFactory.proxyProvideTechnicianModeRepository(dataModule, getPreferences());
  }

  // Builds repository, Preferences and interactor anew on each call. HomeVM, TechnicianLandingVM
  // and the three technician fragment view models each end up with a separate chain.
  private TechnicianModeInteractor getTechnicianModeInteractor() {
    return new TechnicianModeInteractor(getTechnicianModeRepository());
  }

  // Asks the module for a TelephonyManager on each call. CellInfoListener and SnrListener each
  // trigger their own lookup.
  private TelephonyManager getTelephonyManager() {
    return AppModule_ProvideTelephonyManagerFactory.proxyProvideTelephonyManager(appModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
  }

  private CellInfoListener getCellInfoListener() {
    return new CellInfoListener(provideLoggerProvider.get(), getTelephonyManager());
  }

  private SnrListener getSnrListener() {
    return new SnrListener(getTelephonyManager());
  }

  // Creates OsInfo directly instead of through a provider. Apart from the shared logger, it
  // assembles fresh CellInfoListener and SnrListener objects, so ReconnectVM and each technician
  // view model get independent listeners.
  private CellSignalInteractor getCellSignalInteractor() {
    return DataModule_ProvideCellSignalInteractorFactory.proxyProvideCellSignalInteractor(dataModule, provideLoggerProvider.get(), new OsInfo(), getCellInfoListener(), getSnrListener());
  }

  private ContentResolver getContentResolver() {
    return AppModule_ProvideContentResolverFactory.proxyProvideContentResolver(appModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
  }

  private SettingsInteractor getSettingsInteractor() {
    return DataModule_ProvideSettingsInteractorFactory.proxyProvideSettingsInteractor(dataModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule), getContentResolver());
  }

  // Builds a new Moshi and a new DataStore on each call. The saved-location, magic box, sprint
  // token, project summary, outdoor location and signal source repositories each receive their own
  // DataStore object through this helper.
  private DataStore getDataStore() {
    return DataModule_ProvideDataStoreFactory.proxyProvideDataStore(dataModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule), DataModule_ProvideMoshiFactory.proxyProvideMoshi(dataModule));
  }

  private SavedLocationRepository getSavedLocationRepository() {
    return DataModule_ProvideSavedLocationRepositoryFactory.proxyProvideSavedLocationRepository(dataModule, getDataStore());
  }

  private FusedLocationProviderClient getFusedLocationProviderClient() {
    return AppModule_ProvideFusedLocationProviderClientFactory.proxyProvideFusedLocationProviderClient(appModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
  }

  private Geocoder getGeocoder() {
    return AppModule_ProvideGeocoderFactory.proxyProvideGeocoder(appModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
  }

  // Pairs a fresh FusedLocationProviderClient with a fresh Geocoder, both created from the
  // module's Context.
  private GpsInteractor getGpsInteractor() {
    return DataModule_ProvideGpsInteractorFactory.proxyProvideGpsInteractor(dataModule, getFusedLocationProviderClient(), getGeocoder());
  }

  // Resolves a three-level chain: saved locations need getDataStore, which needs Moshi, and GPS
  // needs the location client and Geocoder. Each call repeats the whole chain.
  private LocationInteractor getLocationInteractor() {
    return AppModule_ProvideLocationInteractorFactory.proxyProvideLocationInteractor(appModule, getSavedLocationRepository(), getGpsInteractor());
  }

  private MagicBoxLocationRepository getMagicBoxLocationRepository() {
    return DataModule_ProvideMagicBoxLocationRepositoryFactory.proxyProvideMagicBoxLocationRepository(dataModule, getDataStore());
  }

  private WifiManager getWifiManager() {
    return AppModule_ProvideWifiManagerFactory.proxyProvideWifiManager(appModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
  }

  private WifiInteractor getWifiInteractor() {
    return DataModule_ProvideWifiInteractorFactory.proxyProvideWifiInteractor(dataModule, getWifiManager());
  }

  private AuthenticationContextWrapper getAuthenticationContextWrapper() {
    return new AuthenticationContextWrapper(AppModule_ProvideContextFactory.proxyProvideContext(appModule));
  }

  // Takes the cached logger, the Context and a new AuthenticationContextWrapper.
  private InteractiveAuthenticator getInteractiveAuthenticator() {
    return DataModule_ProvideInteractiveAuthenticatorFactory.proxyProvideInteractiveAuthenticator(dataModule, provideLoggerProvider.get(), AppModule_ProvideContextFactory.proxyProvideContext(appModule), getAuthenticationContextWrapper());
  }

  // Calls getAuthenticationContextWrapper directly and again inside getInteractiveAuthenticator.
  // The MS interactor and its authenticator therefore hold two distinct wrapper objects.
  private MSInteractor getMSInteractor() {
    return DataModule_ProvideMSInteractorFactory.proxyProvideMSInteractor(dataModule, provideLoggerProvider.get(), getAuthenticationContextWrapper(), getInteractiveAuthenticator(), getDataStore());
  }

  private GoogleInteractor getGoogleInteractor() {
    return DataModule_ProvideGoogleInteractorFactory.proxyProvideGoogleInteractor(dataModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule), provideLoggerProvider.get());
  }

  // Combines a new DataStore with the authentication service that the AppModule proxy returns.
  private SprintTokenRepository getSprintTokenRepository() {
    return DataModule_ProvideSprintRepositoryFactory.proxyProvideSprintRepository(dataModule, getDataStore(), AppModule_ProvideAuthenticationServiceFactory.proxyProvideAuthenticationService(appModule));
  }

  private SprintInteractor getSprintInteractor() {
    return new SprintInteractor(getSprintTokenRepository());
  }

  // Assembles the MS, Google and Sprint interactors, each with its own nested chain. Only
  // TechnicianLandingVM uses this helper.
  private AuthenticationInteractor getAuthenticationInteractor() {
    return new AuthenticationInteractor(getMSInteractor(), getGoogleInteractor(), getSprintInteractor());
  }

  private ProjectSummaryRepository getProjectSummaryRepository() {
    return AppModule_ProvideProjectSummaryRepositoryFactory.proxyProvideProjectSummaryRepository(appModule, getDataStore());
  }

  private OutdoorLocationRepository getOutdoorLocationRepository() {
    return AppModule_ProvideOutdoorLocationRepositoryFactory.proxyProvideOutdoorLocationRepository(appModule, getDataStore());
  }

  // Each MapView gets its own PermissionsInteractor and repository. FindAddressActivity and
  // TechnicianMapFragment receive separate map objects.
  private MapView getMapView() {
    return new MapView(getPermissionsInteractor());
  }

  // The signal source service is fetched directly from the module proxy here. The provider chain
  // built in initialize uses provideSignalSourceServiceProvider for the same purpose.
  private SignalSourceRepository getSignalSourceRepository() {
    return AppModule_ProvideSignalSourceRepositoryFactory.proxyProvideSignalSourceRepository(appModule, AppModule_ProvideSignalSourceServiceFactory.proxyProvideSignalSourceService(appModule), getDataStore());
  }

  private SignalSourceInteractor getSignalSourceInteractor() {
    return AppModule_ProvideSignalSourceInteractorFactory.proxyProvideSignalSourceInteractor(appModule, getSignalSourceRepository());
  }

  // Built fresh for each TechnicianMapFragment injection. It does not use the coordinator, unlike
  // the measurements and done view models.
  private TechnicianMapViewModel getTechnicianMapViewModel() {
    return new TechnicianMapViewModel(getCellSignalInteractor(), getLocationInteractor(), getOutdoorLocationRepository(), getSignalSourceInteractor(), getTechnicianModeInteractor());
  }

  // Shares the cached coordinator but builds new repository, signal, technician mode and Wi-Fi
  // objects each time it is called.
  private TechnicianMeasurementsViewModel getTechnicianMeasurementsViewModel() {
    return new TechnicianMeasurementsViewModel(wizardViewModelCoordinatorProvider.get(), getMagicBoxLocationRepository(), getCellSignalInteractor(), getTechnicianModeInteractor(), getWifiInteractor());
  }

  // The external storage interactor comes from an AppModule proxy that takes no Context.
  // Everything else except the cached coordinator is built anew.
  private TechnicianDoneViewModel getTechnicianDoneViewModel() {
    return new TechnicianDoneViewModel(getMagicBoxLocationRepository(), getProjectSummaryRepository(), wizardViewModelCoordinatorProvider.get(), AppModule_ProvideExternalStorageInteractorFactory.proxyProvideExternalStorageInteractor(appModule), getTechnicianModeInteractor(), getNavigator(), getWifiInteractor());
  }

  // Assignment order matters. Each create call captures the provider fields that already hold
  // values, such as the logger and telephony manager providers passed for
  // cellInfoListenerProvider. If a line moves above the one that assigns its input, a null
  // provider is captured, and nothing fails until that chain is resolved.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    // The Lorrara factory takes no module argument, so it can be set up before either module field
    // is read.
    this.lorraraProvider = DoubleCheck.provider(SprintPlatform_Lorrara_Factory.create());
    this.dataModule = builder.dataModule;
    // Wrapped in DoubleCheck before any chain that uses it is created, so those chains all capture
    // the caching wrapper.
    this.provideLoggerProvider = DoubleCheck.provider(AppModule_ProvideLoggerFactory.create(builder.appModule));
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    this.provideSensorManagerProvider = AppModule_ProvideSensorManagerFactory.create(builder.appModule, provideContextProvider);
    // Combines the sensor manager with noise filter, rotation matrix and orientation computer
    // factories. This compass provider is passed on only to NetworkCompassVM.
    this.provideCompassInteractorProvider = DataModule_ProvideCompassInteractorFactory.create(builder.dataModule, provideSensorManagerProvider, NoiseFilter_Factory.create(), RotationMatrixComputer_Factory.create(), OrientationComputer_Factory.create());
    this.provideTelephonyManagerProvider = AppModule_ProvideTelephonyManagerFactory.create(builder.appModule, provideContextProvider);
    this.cellInfoListenerProvider = CellInfoListener_Factory.create(provideLoggerProvider, provideTelephonyManagerProvider);
    this.snrListenerProvider = SnrListener_Factory.create(provideTelephonyManagerProvider);
    // Uses OsInfo_Factory here, while getCellSignalInteractor calls new OsInfo directly.
    this.provideCellSignalInteractorProvider = DataModule_ProvideCellSignalInteractorFactory.create(builder.dataModule, provideLoggerProvider, OsInfo_Factory.create(), cellInfoListenerProvider, snrListenerProvider);
    this.provideMoshiProvider = DataModule_ProvideMoshiFactory.create(builder.dataModule);
    // Both the Context and the Moshi factories must already be assigned, because this provider
    // captures them.
    this.provideDataStoreProvider = DataModule_ProvideDataStoreFactory.create(builder.dataModule, provideContextProvider, provideMoshiProvider);
    this.provideSavedLocationRepositoryProvider = DataModule_ProvideSavedLocationRepositoryFactory.create(builder.dataModule, provideDataStoreProvider);
    this.provideFusedLocationProviderClientProvider = AppModule_ProvideFusedLocationProviderClientFactory.create(builder.appModule, provideContextProvider);
    this.provideGeocoderProvider = AppModule_ProvideGeocoderFactory.create(builder.appModule, provideContextProvider);
    this.provideGpsInteractorProvider = DataModule_ProvideGpsInteractorFactory.create(builder.dataModule, provideFusedLocationProviderClientProvider, provideGeocoderProvider);
    this.provideLocationInteractorProvider = AppModule_ProvideLocationInteractorFactory.create(builder.appModule, provideSavedLocationRepositoryProvider, provideGpsInteractorProvider);
    this.provideWifiManagerProvider = AppModule_ProvideWifiManagerFactory.create(builder.appModule, provideContextProvider);
    this.provideWifiInteractorProvider = DataModule_ProvideWifiInteractorFactory.create(builder.dataModule, provideWifiManagerProvider);
    this.provideNavigatorProvider = AppModule_ProvideNavigatorFactory.create(builder.appModule, provideContextProvider);
    this.provideMagicBoxLocationRepositoryProvider = DataModule_ProvideMagicBoxLocationRepositoryFactory.create(builder.dataModule, provideDataStoreProvider);
    // Cached coordinator built from the unscoped navigator and magic box repository factories.
    // Those factories run once, when the coordinator is first requested.
    this.wizardViewModelCoordinatorProvider = DoubleCheck.provider(WizardViewModelCoordinator_Factory.create(provideNavigatorProvider, provideMagicBoxLocationRepositoryProvider));
    this.provideSignalSourceServiceProvider = AppModule_ProvideSignalSourceServiceFactory.create(builder.appModule);
    this.provideSignalSourceRepositoryProvider = AppModule_ProvideSignalSourceRepositoryFactory.create(builder.appModule, provideSignalSourceServiceProvider, provideDataStoreProvider);
    this.provideSignalSourceInteractorProvider = AppModule_ProvideSignalSourceInteractorFactory.create(builder.appModule, provideSignalSourceRepositoryProvider);
    // Takes seven providers, all assigned above. Only the coordinator among them is cached. The
    // rest are resolved once, because the view model itself is cached.
    this.networkCompassVMProvider = DoubleCheck.provider(NetworkCompassVM_Factory.create(provideCompassInteractorProvider, provideCellSignalInteractorProvider, provideLocationInteractorProvider, provideGpsInteractorProvider, provideWifiInteractorProvider, wizardViewModelCoordinatorProvider, provideSignalSourceInteractorProvider));
    this.providePreferencesProvider = DataModule_ProvidePreferencesFactory.create(builder.dataModule, provideContextProvider);
    // Wired from providePreferencesProvider, which must be assigned on the line before.
    this.provideTechnicianModeRepositoryProvider = DataModule_ProvideTechnicianModeRepositoryFactory.create(builder.dataModule, providePreferencesProvider);
    this.technicianModeInteractorProvider = TechnicianModeInteractor_Factory.create(provideTechnicianModeRepositoryProvider);
    // Combines the cached coordinator, the navigator factory and the technician mode interactor
    // factory, then wraps the result in DoubleCheck.
    this.speedTestVMProvider = DoubleCheck.provider(SpeedTestVM_Factory.create(wizardViewModelCoordinatorProvider, provideNavigatorProvider, technicianModeInteractorProvider));
  }

  @Override
  public Context getContext() {
    // Asks the module directly on each call, without using provideContextProvider.
    return AppModule_ProvideContextFactory.proxyProvideContext(appModule);
  }

  @Override
  public SprintPlatform.Lorrara getLorrara() {
    return lorraraProvider.get();
  }

  @Override
  public void inject(RealApp realApp) {
    // Writes the cached Lorrara into the application object, so it matches what getLorrara and
    // getPrivacyVM return.
    RealApp_MembersInjector.injectLorrara(realApp, lorraraProvider.get());
  }

  // The body is empty, so the component writes no fields into PrivacyActivity. Its view model is
  // available from getPrivacyVM.
  @Override
  public void inject(PrivacyActivity privacyActivity) {
  }

  @Override
  public PrivacyVM getPrivacyVM() {
    // The Lorrara instance is the single cached one. The privacy, permissions and analytics
    // interactors are new on each call.
    return new PrivacyVM(lorraraProvider.get(), getPrivacyInteractor(), getPermissionsInteractor(), getAnalyticsInteractor());
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  // Writes only the cached logger. The returned instance is the same object passed in, and the
  // caller ignores it.
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
    return instance;
  }

  @Override
  public HomeVM getHomeVM() {
    // Returns a new HomeVM on each call, but its logger is the shared cached one.
    return new HomeVM(provideLoggerProvider.get(), getNavigator(), getPrivacyInteractor(), getDeepLinkInteractor(), getTechnicianModeInteractor());
  }

  @Override
  public void inject(ReconnectActivity reconnectActivity) {
  }

  // Each ReconnectVM gets new cell signal and settings interactors. The settings interactor uses
  // both the Context and a ContentResolver from the module.
  @Override
  public ReconnectVM getReconnectVM() {
    return new ReconnectVM(getCellSignalInteractor(), getSettingsInteractor());
  }

  @Override
  public void inject(NetworkCompassActivity networkCompassActivity) {
    injectNetworkCompassActivity(networkCompassActivity);
  }

  // Writes only a Context. The compass view model is fetched separately through
  // getNetworkCompassVM.
  private NetworkCompassActivity injectNetworkCompassActivity(NetworkCompassActivity instance) {
    NetworkCompassActivity_MembersInjector.injectContext(instance, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    return instance;
  }

  @Override
  public NetworkCompassVM getNetworkCompassVM() {
    // Unlike most view model getters here, this returns one shared instance for every call.
    return networkCompassVMProvider.get();
  }

  @Override
  public void inject(ChooseTestPlaceActivity chooseTestPlaceActivity) {
  }

  @Override
  public void inject(SpeedWebViewActivity speedWebViewActivity) {
  }

  @Override
  public void inject(DisplayTestedLocationsActivity displayTestedLocationsActivity) {
    injectDisplayTestedLocationsActivity(displayTestedLocationsActivity);
  }

  // Writes only a Context, the same way the compass and retest activity injectors do.
  private DisplayTestedLocationsActivity injectDisplayTestedLocationsActivity(
      DisplayTestedLocationsActivity instance) {
    DisplayTestedLocationsActivity_MembersInjector.injectContext(instance, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    return instance;
  }

  @Override
  public void inject(BestInstallLocationActivity bestInstallLocationActivity) {
  }

  @Override
  public void inject(CompassInstructionsActivity compassInstructionsActivity) {
  }

  @Override
  public void inject(FinalSpeedResultsActivity finalSpeedResultsActivity) {
  }

  @Override
  public void inject(RetestLocationActivity retestLocationActivity) {
    injectRetestLocationActivity(retestLocationActivity);
  }

  private RetestLocationActivity injectRetestLocationActivity(RetestLocationActivity instance) {
    RetestLocationActivity_MembersInjector.injectContext(instance, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    return instance;
  }

  @Override
  public void inject(WizardWelcomeActivity wizardWelcomeActivity) {
  }

  @Override
  public FindAddressVM getFindAddressVM() {
    // Pairs the shared coordinator with a fresh location chain, as traced in
    // getLocationInteractor.
    return new FindAddressVM(wizardViewModelCoordinatorProvider.get(), getLocationInteractor());
  }

  @Override
  public SpeedTestVM getSpeedTestVM() {
    // Returns the same SpeedTestVM on every call.
    return speedTestVMProvider.get();
  }

  @Override
  public DisplayTestedLocationsVM getDisplayTestedLocationsVM() {
    return new DisplayTestedLocationsVM(getNavigator(), getMagicBoxLocationRepository());
  }

  @Override
  public BestInstallLocationVM getBestInstallLocationVM() {
    return new BestInstallLocationVM(getNavigator(), getMagicBoxLocationRepository());
  }

  @Override
  public FinalSpeedResultsVM getFinalSpeedResultsVM() {
    // Builds a new navigator and a new external storage interactor for each call.
    return new FinalSpeedResultsVM(getNavigator(), AppModule_ProvideExternalStorageInteractorFactory.proxyProvideExternalStorageInteractor(appModule));
  }

  @Override
  public ChooseTestPlaceVM getChooseTestPlaceVM() {
    // Passes the Context and a fresh WifiInteractor, each Wi-Fi interactor with its own
    // WifiManager lookup.
    return new ChooseTestPlaceVM(AppModule_ProvideContextFactory.proxyProvideContext(appModule), getWifiInteractor());
  }

  @Override
  public CompassInstructionsVM getCompassInstructionsVM() {
    return new CompassInstructionsVM(wizardViewModelCoordinatorProvider.get());
  }

  @Override
  public RetestLocationVM getRetestLocationVM() {
    // The retest, welcome and compass instruction view models share the cached coordinator but get
    // fresh repositories.
    return new RetestLocationVM(getWifiInteractor(), getMagicBoxLocationRepository(), wizardViewModelCoordinatorProvider.get());
  }

  @Override
  public WizardWelcomeVM getWizardWelcomeVM() {
    return new WizardWelcomeVM(getMagicBoxLocationRepository(), wizardViewModelCoordinatorProvider.get());
  }

  @Override
  public TechnicianBaseVM getTechnicianBaseVM() {
    return new TechnicianBaseVM(getNavigator());
  }

  @Override
  public TechnicianLandingVM getTechnicianLandingVM() {
    // Among the getters here, this has the widest dependency set. Each call builds the full
    // authentication chain, with three DataStore instances along the way (MS, Sprint, project
    // summary), and more for the magic box and outdoor repositories.
    return new TechnicianLandingVM(provideLoggerProvider.get(), getAuthenticationInteractor(), getNavigator(), getProjectSummaryRepository(), getMagicBoxLocationRepository(), getOutdoorLocationRepository(), getTechnicianModeInteractor());
  }

  @Override
  public void inject(TechnicianMapFragment technicianMapFragment) {
    injectTechnicianMapFragment(technicianMapFragment);
  }

  @Override
  public void inject(TechnicianMeasurementsFragment technicianMeasurementsFragment) {
    injectTechnicianMeasurementsFragment(technicianMeasurementsFragment);
  }

  @Override
  public void inject(TechnicianDoneFragment technicianDoneFragment) {
    injectTechnicianDoneFragment(technicianDoneFragment);
  }

  @Override
  public void inject(FindAddressActivity findAddressActivity) {
    injectFindAddressActivity(findAddressActivity);
  }

  // Writes a fresh MapView into the activity's map field.
  private FindAddressActivity injectFindAddressActivity(FindAddressActivity instance) {
    FindAddressActivity_MembersInjector.injectMap(instance, getMapView());
    return instance;
  }

  // Writes two fields, the map view model first and then a MapView. Each field is built
  // independently, so the two hold unrelated permissions and location objects.
  private TechnicianMapFragment injectTechnicianMapFragment(TechnicianMapFragment instance) {
    TechnicianMapFragment_MembersInjector.injectTechnicianMapVM(instance, getTechnicianMapViewModel());
    TechnicianMapFragment_MembersInjector.injectMap(instance, getMapView());
    return instance;
  }

  private TechnicianMeasurementsFragment injectTechnicianMeasurementsFragment(
      TechnicianMeasurementsFragment instance) {
    // Each injection creates a new measurements view model, so a recreated fragment does not get
    // the previous one back.
    TechnicianMeasurementsFragment_MembersInjector.injectTechnicianMeasurementsVm(instance, getTechnicianMeasurementsViewModel());
    return instance;
  }

  private TechnicianDoneFragment injectTechnicianDoneFragment(TechnicianDoneFragment instance) {
    // Like the measurements fragment, each injection yields a new view model, bound to the cached
    // coordinator.
    TechnicianDoneFragment_MembersInjector.injectTechnicianDoneVM(instance, getTechnicianDoneViewModel());
    return instance;
  }

  // Holds the two modules until build. No setter is required to run before build except appModule.
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private Builder() {
    }

    /**
     * Validates the inputs and applies defaults before construction. If appModule was never set,
     * build throws IllegalStateException with a message naming AppModule. If dataModule was never
     * set, a new DataModule is used. For example, builder().appModule(m).build() succeeds with a
     * default DataModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
      // here and never reaches build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      // Optional. If this setter is never called, build supplies a new DataModule. Passing null
      // still fails immediately.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
