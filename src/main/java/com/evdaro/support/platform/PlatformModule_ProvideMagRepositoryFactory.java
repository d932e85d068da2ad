/*
 * Supplies a MagRepository built by PlatformModule.provideMagRepository from a Logger, a
 * ConnectivityChecker, a Moshi instance and a MagNetworkService. Each get call runs
 * provideInstance, which asks all four providers for a value and forwards them to
 * proxyProvideMagRepository. That method rejects a null repository with a NullPointerException. No
 * repository is kept between calls.
 */
package com.evdaro.support.platform;

import com.evdaro.support.common.device.ConnectivityChecker;
import com.evdaro.support.common.util.logging.Logger;
import com.evdaro.support.platform.core.authentication.usecases.MagRepository;
import com.evdaro.support.platform.data.authentication.MagNetworkService;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideMagRepositoryFactory implements Factory<MagRepository> {
  private final PlatformModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * This is the source of the network service the repository is built on. It is asked for a value
   * only when a repository is built, never when the factory is constructed.
   */
  private final Provider<MagNetworkService> magNetworkServiceProvider;

  public PlatformModule_ProvideMagRepositoryFactory(PlatformModule module,
      Provider<Logger> loggerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<Moshi> moshiProvider,
      Provider<MagNetworkService> magNetworkServiceProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.moshiProvider = moshiProvider;
    this.magNetworkServiceProvider = magNetworkServiceProvider;
  }

  @Override
  public MagRepository get() {
    return provideInstance(module, loggerProvider, connectivityCheckerProvider, moshiProvider, magNetworkServiceProvider);
  }

  public static MagRepository provideInstance(PlatformModule module,
      Provider<Logger> loggerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<Moshi> moshiProvider,
      Provider<MagNetworkService> magNetworkServiceProvider) {
    // All four providers are called in argument order on every call. A provider that builds fresh
    // objects therefore yields a new logger, checker, Moshi and service for each repository, and
    // an exception from one provider skips those after it.
    return proxyProvideMagRepository(module, loggerProvider.get(), connectivityCheckerProvider.get(), moshiProvider.get(), magNetworkServiceProvider.get());
  }

  /**
   * Returns a new factory each time; unlike a dependency-free factory, it cannot share one
   * instance because it holds the given providers.
   */
  public static PlatformModule_ProvideMagRepositoryFactory create(PlatformModule module,
      Provider<Logger> loggerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<Moshi> moshiProvider,
      Provider<MagNetworkService> magNetworkServiceProvider) {
    return new PlatformModule_ProvideMagRepositoryFactory(module, loggerProvider, connectivityCheckerProvider, moshiProvider, magNetworkServiceProvider);
  }

  public static MagRepository proxyProvideMagRepository(PlatformModule instance, Logger logger,
      ConnectivityChecker connectivityChecker, Moshi moshi,
      MagNetworkService magNetworkService) {
    // Null guard on the module's result. The message names the rule being broken: a provider
    // method not marked nullable returned null.
    return Preconditions.checkNotNull(instance.provideMagRepository(logger, connectivityChecker, moshi, magNetworkService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
