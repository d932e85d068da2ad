/*
 * Builds RetestLocationVM objects from a WifiInteractor, a MagicBoxLocationRepository and a
 * WizardViewModelCoordinator. The factory stores one provider for each. get() hands all three to
 * provideInstance, which resolves them and calls the three-argument constructor. create() builds a
 * factory from providers, and newRetestLocationVM builds from concrete instances.
 */
package com.evdaro.networktools.view.ui.wizard.retestlocation;

import com.evdaro.networktools.core.network.MagicBoxLocationRepository;
import com.evdaro.networktools.core.network.usecases.WifiInteractor;
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetestLocationVM_Factory implements Factory<RetestLocationVM> {
  private final Provider<WifiInteractor> wifiInteractorProvider;

  private final Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider;

  private final Provider<WizardViewModelCoordinator> viewModelCoordinatorProvider;

  public RetestLocationVM_Factory(
      Provider<WifiInteractor> wifiInteractorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider,
      Provider<WizardViewModelCoordinator> viewModelCoordinatorProvider) {
    this.wifiInteractorProvider = wifiInteractorProvider;
    this.magicBoxLocationRepositoryProvider = magicBoxLocationRepositoryProvider;
    this.viewModelCoordinatorProvider = viewModelCoordinatorProvider;
  }

  @Override
  public RetestLocationVM get() {
    // Argument order must match the provideInstance signature: Wi-Fi interactor, then repository,
    // then coordinator. All three parameters are Provider types with different type arguments, so
    // a swap would be a compile error.
    return provideInstance(wifiInteractorProvider, magicBoxLocationRepositoryProvider, viewModelCoordinatorProvider);
  }

  public static RetestLocationVM provideInstance(
      Provider<WifiInteractor> wifiInteractorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider,
      Provider<WizardViewModelCoordinator> viewModelCoordinatorProvider) {
    // The providers are resolved in order: Wi-Fi interactor, repository, coordinator. An exception
    // from an earlier provider means the later ones are never queried and no view model is
    // created.
    return new RetestLocationVM(wifiInteractorProvider.get(), magicBoxLocationRepositoryProvider.get(), viewModelCoordinatorProvider.get());
  }

  public static RetestLocationVM_Factory create(
      Provider<WifiInteractor> wifiInteractorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider,
      Provider<WizardViewModelCoordinator> viewModelCoordinatorProvider) {
    return new RetestLocationVM_Factory(wifiInteractorProvider, magicBoxLocationRepositoryProvider, viewModelCoordinatorProvider);
  }

  /**
   * This path bypasses providers entirely, so the caller decides which coordinator instance the
   * view model shares with other wizard screens.
   */
  public static RetestLocationVM newRetestLocationVM(WifiInteractor wifiInteractor,
      MagicBoxLocationRepository magicBoxLocationRepository,
      WizardViewModelCoordinator viewModelCoordinator) {
    return new RetestLocationVM(wifiInteractor, magicBoxLocationRepository, viewModelCoordinator);
  }
}
