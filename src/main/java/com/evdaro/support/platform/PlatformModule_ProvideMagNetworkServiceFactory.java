/*
 * Supplies a MagNetworkService by passing a Logger, a ConnectivityManager and an
 * EnvironmentRepository, each taken from a provider, to PlatformModule.provideMagNetworkService.
 * The get method hands off to the static provideInstance, which resolves each provider once per
 * call and passes the values to proxyProvideMagNetworkService. That method turns a null result
 * into a NullPointerException with a fixed message. Nothing is cached here, so each get call asks
 * the module again.
 */
package com.evdaro.support.platform;

import android.net.ConnectivityManager;

import com.evdaro.support.common.util.logging.Logger;
import com.evdaro.support.platform.core.environment.EnvironmentRepository;
import com.evdaro.support.platform.data.authentication.MagNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideMagNetworkServiceFactory implements Factory<MagNetworkService> {
  private final PlatformModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<EnvironmentRepository> environmentRepositoryProvider;

  /**
   * Only stores the module and the three providers without calling them, so nothing is resolved
   * until get runs.
   */
  public PlatformModule_ProvideMagNetworkServiceFactory(PlatformModule module,
      Provider<Logger> loggerProvider, Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<EnvironmentRepository> environmentRepositoryProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
  }

  @Override
  public MagNetworkService get() {
    return provideInstance(module, loggerProvider, connectivityManagerProvider, environmentRepositoryProvider);
  }

  public static MagNetworkService provideInstance(PlatformModule module,
      Provider<Logger> loggerProvider, Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<EnvironmentRepository> environmentRepositoryProvider) {
    // Providers are asked in argument order: logger, then connectivity manager, then environment
    // repository. An exception from an earlier one stops the later ones from being called.
    return proxyProvideMagNetworkService(module, loggerProvider.get(), connectivityManagerProvider.get(), environmentRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory over the same module and
   * providers.
   */
  public static PlatformModule_ProvideMagNetworkServiceFactory create(PlatformModule module,
      Provider<Logger> loggerProvider, Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<EnvironmentRepository> environmentRepositoryProvider) {
    return new PlatformModule_ProvideMagNetworkServiceFactory(module, loggerProvider, connectivityManagerProvider, environmentRepositoryProvider);
  }

  public static MagNetworkService proxyProvideMagNetworkService(PlatformModule instance,
      Logger logger, ConnectivityManager connectivityManager,
      EnvironmentRepository environmentRepository) {
    // Used directly when the values are already at hand. A null from the module method surfaces
    // here as a NullPointerException and never reaches the caller.
    return Preconditions.checkNotNull(instance.provideMagNetworkService(logger, connectivityManager, environmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
