/*
 * Assembles NetworkCompassVM view models from seven dependencies: compass, cell signal, location,
 * GPS and Wi-Fi interactors, a WizardViewModelCoordinator and a SignalSourceInteractor. The
 * constructor and create only keep the seven providers. get hands them to provideInstance, which
 * reads each provider once and calls the view model constructor. Nothing is cached, so every get
 * builds a fresh view model and repeats all seven lookups. newNetworkCompassVM takes already
 * resolved instances for callers that bypass the providers.
 */
package com.evdaro.networktools.view.ui.compass;

import com.evdaro.networktools.core.location.GpsInteractor;
import com.evdaro.networktools.core.location.LocationInteractor;
import com.evdaro.networktools.core.network.usecases.CellSignalInteractor;
import com.evdaro.networktools.core.network.usecases.CompassInteractor;
import com.evdaro.networktools.core.network.usecases.WifiInteractor;
import com.evdaro.networktools.core.technician.usecases.SignalSourceInteractor;
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkCompassVM_Factory implements Factory<NetworkCompassVM> {
  private final Provider<CompassInteractor> compassInteractorProvider;

  private final Provider<CellSignalInteractor> cellSignalInteractorProvider;

  private final Provider<LocationInteractor> locationInteractorProvider;

  private final Provider<GpsInteractor> gpsInteractorProvider;

  private final Provider<WifiInteractor> wifiInteractorProvider;

  private final Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider;

  private final Provider<SignalSourceInteractor> signalSourceInteractorProvider;

  /**
   * The seven parameters here, in create and in both static builders follow the order the
   * NetworkCompassVM constructor takes. Adding or moving a dependency means updating all four
   * signatures together.
   */
  public NetworkCompassVM_Factory(Provider<CompassInteractor> compassInteractorProvider,
      Provider<CellSignalInteractor> cellSignalInteractorProvider,
      Provider<LocationInteractor> locationInteractorProvider,
      Provider<GpsInteractor> gpsInteractorProvider,
      Provider<WifiInteractor> wifiInteractorProvider,
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<SignalSourceInteractor> signalSourceInteractorProvider) {
    this.compassInteractorProvider = compassInteractorProvider;
    this.cellSignalInteractorProvider = cellSignalInteractorProvider;
    this.locationInteractorProvider = locationInteractorProvider;
    this.gpsInteractorProvider = gpsInteractorProvider;
    this.wifiInteractorProvider = wifiInteractorProvider;
    this.wizardViewModelCoordinatorProvider = wizardViewModelCoordinatorProvider;
    this.signalSourceInteractorProvider = signalSourceInteractorProvider;
  }

  @Override
  public NetworkCompassVM get() {
    // Forwards every stored provider untouched; the lookups themselves happen in provideInstance.
    return provideInstance(compassInteractorProvider, cellSignalInteractorProvider, locationInteractorProvider, gpsInteractorProvider, wifiInteractorProvider, wizardViewModelCoordinatorProvider, signalSourceInteractorProvider);
  }

  public static NetworkCompassVM provideInstance(
      Provider<CompassInteractor> compassInteractorProvider,
      Provider<CellSignalInteractor> cellSignalInteractorProvider,
      Provider<LocationInteractor> locationInteractorProvider,
      Provider<GpsInteractor> gpsInteractorProvider,
      Provider<WifiInteractor> wifiInteractorProvider,
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<SignalSourceInteractor> signalSourceInteractorProvider) {
    // Providers are invoked in argument order, compass first and signal source last. A provider
    // that throws therefore stops construction before the later ones are asked.
    return new NetworkCompassVM(compassInteractorProvider.get(), cellSignalInteractorProvider.get(), locationInteractorProvider.get(), gpsInteractorProvider.get(), wifiInteractorProvider.get(), wizardViewModelCoordinatorProvider.get(), signalSourceInteractorProvider.get());
  }

  public static NetworkCompassVM_Factory create(
      Provider<CompassInteractor> compassInteractorProvider,
      Provider<CellSignalInteractor> cellSignalInteractorProvider,
      Provider<LocationInteractor> locationInteractorProvider,
      Provider<GpsInteractor> gpsInteractorProvider,
      Provider<WifiInteractor> wifiInteractorProvider,
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<SignalSourceInteractor> signalSourceInteractorProvider) {
    // Equivalent to the public constructor; it resolves nothing.
    return new NetworkCompassVM_Factory(compassInteractorProvider, cellSignalInteractorProvider, locationInteractorProvider, gpsInteractorProvider, wifiInteractorProvider, wizardViewModelCoordinatorProvider, signalSourceInteractorProvider);
  }

  public static NetworkCompassVM newNetworkCompassVM(CompassInteractor compassInteractor,
      CellSignalInteractor cellSignalInteractor, LocationInteractor locationInteractor,
      GpsInteractor gpsInteractor, WifiInteractor wifiInteractor,
      WizardViewModelCoordinator wizardViewModelCoordinator, SignalSourceInteractor signalSourceInteractor) {
    // Uses the given instances as they are, with no provider lookup and no null check here.
    return new NetworkCompassVM(compassInteractor, cellSignalInteractor, locationInteractor, gpsInteractor, wifiInteractor, wizardViewModelCoordinator, signalSourceInteractor);
  }
}
