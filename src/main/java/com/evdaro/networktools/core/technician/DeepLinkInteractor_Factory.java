/*
 * Builds DeepLinkInteractor objects from a Logger and an AppInfoInteractor, both held as Dagger
 * providers. Each get() resolves the logger first and the app-info interactor second, then
 * constructs a new DeepLinkInteractor. newDeepLinkInteractor offers the same construction for
 * callers that already hold both objects.
 */
package com.evdaro.networktools.core.technician;

import com.evdaro.networktools.core.util.AppInfoInteractor;
import com.evdaro.support.common.util.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkInteractor_Factory implements Factory<DeepLinkInteractor> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AppInfoInteractor> appInfoInteractorProvider;

  public DeepLinkInteractor_Factory(Provider<Logger> loggerProvider,
      Provider<AppInfoInteractor> appInfoInteractorProvider) {
    this.loggerProvider = loggerProvider;
    this.appInfoInteractorProvider = appInfoInteractorProvider;
  }

  @Override
  public DeepLinkInteractor get() {
    return provideInstance(loggerProvider, appInfoInteractorProvider);
  }

  public static DeepLinkInteractor provideInstance(Provider<Logger> loggerProvider,
      Provider<AppInfoInteractor> appInfoInteractorProvider) {
    // Both providers are resolved on every call, so a provider that builds a fresh object produces
    // a new logger or app-info interactor for each deep-link interactor.
    return new DeepLinkInteractor(loggerProvider.get(), appInfoInteractorProvider.get());
  }

  public static DeepLinkInteractor_Factory create(Provider<Logger> loggerProvider,
      Provider<AppInfoInteractor> appInfoInteractorProvider) {
    return new DeepLinkInteractor_Factory(loggerProvider, appInfoInteractorProvider);
  }

  public static DeepLinkInteractor newDeepLinkInteractor(Logger logger,
      AppInfoInteractor appInfoInteractor) {
    return new DeepLinkInteractor(logger, appInfoInteractor);
  }
}
