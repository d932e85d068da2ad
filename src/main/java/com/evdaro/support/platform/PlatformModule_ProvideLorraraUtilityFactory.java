/*
 * Produces a LorraraUtility from a Logger, a NetworkConnectivity, a LorraraRepository and a
 * PermissionsInteractor through the module's provideLorraraUtility. Calls pass from get() to
 * provideInstance and then to proxyProvideLorraraUtility, and the providers are read only in
 * provideInstance. DaggerPlatformComponent calls the proxy directly from getLorraraUtility and
 * passes the result into getLorraraInteractor.
 */
package com.evdaro.support.platform;

import com.evdaro.support.common.util.logging.Logger;
import com.evdaro.support.platform.core.lorrara.LorraraRepository;
import com.evdaro.support.platform.core.permissions.PermissionsInteractor;
import com.evdaro.support.platform.data.lorrara.LorraraUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.lorrara.networkconnectivity.lib.NetworkConnectivity;

/**
 * Unscoped: each get() produces a new LorraraUtility and reads all four providers again. Those
 * providers build new instances too unless they cache.
 */
public final class PlatformModule_ProvideLorraraUtilityFactory implements Factory<LorraraUtility> {
  private final PlatformModule module;

  private final Provider<Logger> loggerProvider;

  /**
   * In the component, the matching input comes from the module's provideNetworkLogger.
   */
  private final Provider<NetworkConnectivity> networkLoggerProvider;

  /**
   * Read independently of any repository handed to LorraraInteractor, so the two can be different
   * objects.
   */
  private final Provider<LorraraRepository> lorraraRepositoryProvider;

  /**
   * In the component, this input is built from the Context and a new OsInfo on every request.
   */
  private final Provider<PermissionsInteractor> permissionsInteractorProvider;

  public PlatformModule_ProvideLorraraUtilityFactory(
      PlatformModule module,
      Provider<Logger> loggerProvider,
      Provider<NetworkConnectivity> networkLoggerProvider,
      Provider<LorraraRepository> lorraraRepositoryProvider,
      Provider<PermissionsInteractor> permissionsInteractorProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.networkLoggerProvider = networkLoggerProvider;
    this.lorraraRepositoryProvider = lorraraRepositoryProvider;
    this.permissionsInteractorProvider = permissionsInteractorProvider;
  }

  @Override
  public LorraraUtility get() {
    // Hands over the providers themselves, so no value is read until provideInstance runs.
    return provideInstance(
        module,
        loggerProvider,
        networkLoggerProvider,
        lorraraRepositoryProvider,
        permissionsInteractorProvider);
  }

  public static LorraraUtility provideInstance(
      PlatformModule module,
      Provider<Logger> loggerProvider,
      Provider<NetworkConnectivity> networkLoggerProvider,
      Provider<LorraraRepository> lorraraRepositoryProvider,
      Provider<PermissionsInteractor> permissionsInteractorProvider) {
    // Reads the logger, NetworkConnectivity, repository and PermissionsInteractor in that order,
    // with one get() each.
    return proxyProvideLorraraUtility(
        module,
        loggerProvider.get(),
        networkLoggerProvider.get(),
        lorraraRepositoryProvider.get(),
        permissionsInteractorProvider.get());
  }

  public static PlatformModule_ProvideLorraraUtilityFactory create(
      PlatformModule module,
      Provider<Logger> loggerProvider,
      Provider<NetworkConnectivity> networkLoggerProvider,
      Provider<LorraraRepository> lorraraRepositoryProvider,
      Provider<PermissionsInteractor> permissionsInteractorProvider) {
    // Construction only; a provider that throws does so on the first get(), not here.
    return new PlatformModule_ProvideLorraraUtilityFactory(
        module,
        loggerProvider,
        networkLoggerProvider,
        lorraraRepositoryProvider,
        permissionsInteractorProvider);
  }

  /**
   * Never returns null. A null from provideLorraraUtility becomes a NullPointerException carrying
   * this message.
   */
  public static LorraraUtility proxyProvideLorraraUtility(
      PlatformModule instance,
      Logger logger,
      NetworkConnectivity networkConnectivity,
      LorraraRepository lorraraRepository,
      PermissionsInteractor permissionsInteractor) {
    // The four inputs reach the module in parameter order, and the inputs themselves are not
    // null-checked here.
    return Preconditions.checkNotNull(
        instance
        .provideLorraraUtility(logger, networkConnectivity, lorraraRepository, permissionsInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
