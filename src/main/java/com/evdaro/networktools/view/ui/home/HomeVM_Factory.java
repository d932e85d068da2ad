/*
 * Builds HomeVM view models from a Logger, a Navigator, and privacy, deep-link and technician-mode
 * interactors. The constructor and create only store the five providers. Each get passes them to
 * provideInstance, which resolves every provider once and constructs a new HomeVM, so no view
 * model is reused between calls. newHomeVM constructs directly from already resolved instances.
 */
package com.evdaro.networktools.view.ui.home;

import com.evdaro.networktools.core.privacy.PrivacyInteractor;
import com.evdaro.networktools.core.technician.DeepLinkInteractor;
import com.evdaro.networktools.core.technician.TechnicianModeInteractor;
import com.evdaro.networktools.view.navigation.Navigator;
import com.evdaro.support.common.util.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeVM_Factory implements Factory<HomeVM> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PrivacyInteractor> privacyInteractorProvider;

  private final Provider<DeepLinkInteractor> deepLinkInteractorProvider;

  private final Provider<TechnicianModeInteractor> technicianModeInteractorProvider;

  /**
   * The five parameters follow the HomeVM constructor order. create, provideInstance and newHomeVM
   * repeat that order, so all of them must change together when a dependency is added.
   */
  public HomeVM_Factory(Provider<Logger> loggerProvider, Provider<Navigator> navigatorProvider,
      Provider<PrivacyInteractor> privacyInteractorProvider,
      Provider<DeepLinkInteractor> deepLinkInteractorProvider,
      Provider<TechnicianModeInteractor> technicianModeInteractorProvider) {
    this.loggerProvider = loggerProvider;
    this.navigatorProvider = navigatorProvider;
    this.privacyInteractorProvider = privacyInteractorProvider;
    this.deepLinkInteractorProvider = deepLinkInteractorProvider;
    this.technicianModeInteractorProvider = technicianModeInteractorProvider;
  }

  @Override
  public HomeVM get() {
    return provideInstance(loggerProvider, navigatorProvider, privacyInteractorProvider, deepLinkInteractorProvider, technicianModeInteractorProvider);
  }

  public static HomeVM provideInstance(Provider<Logger> loggerProvider,
      Provider<Navigator> navigatorProvider, Provider<PrivacyInteractor> privacyInteractorProvider,
      Provider<DeepLinkInteractor> deepLinkInteractorProvider,
      Provider<TechnicianModeInteractor> technicianModeInteractorProvider) {
    // Providers are called left to right, logger first, so a failure in one skips the rest and no
    // HomeVM is built.
    return new HomeVM(loggerProvider.get(), navigatorProvider.get(), privacyInteractorProvider.get(), deepLinkInteractorProvider.get(), technicianModeInteractorProvider.get());
  }

  public static HomeVM_Factory create(Provider<Logger> loggerProvider,
      Provider<Navigator> navigatorProvider, Provider<PrivacyInteractor> privacyInteractorProvider,
      Provider<DeepLinkInteractor> deepLinkInteractorProvider,
      Provider<TechnicianModeInteractor> technicianModeInteractorProvider) {
    // Stores the providers without reading them; resolution waits until get is called.
    return new HomeVM_Factory(loggerProvider, navigatorProvider, privacyInteractorProvider, deepLinkInteractorProvider, technicianModeInteractorProvider);
  }

  public static HomeVM newHomeVM(Logger logger, Navigator navigator,
      PrivacyInteractor privacyInteractor, DeepLinkInteractor deepLinkInteractor,
      TechnicianModeInteractor technicianModeInteractor) {
    // Takes the instances as given, with no lookup or null check here.
    return new HomeVM(logger, navigator, privacyInteractor, deepLinkInteractor, technicianModeInteractor);
  }
}
