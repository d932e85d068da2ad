/*
 * Builds a LorraraInteractor from a Logger, a Context, a LorraraRepository and a LorraraUtility by
 * calling the module's provideLorraraInteractor. The provider-based get() fetches all four inputs
 * per call and forwards them through provideInstance to the static proxy. DaggerPlatformComponent
 * skips the providers and calls the proxy with instances from its own get methods. Both paths end
 * in the same null check.
 */
package com.evdaro.support.platform;

import android.content.Context;

import com.evdaro.support.common.util.logging.Logger;
import com.evdaro.support.platform.core.lorrara.LorraraInteractor;
import com.evdaro.support.platform.core.lorrara.LorraraRepository;
import com.evdaro.support.platform.data.lorrara.LorraraUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates a new LorraraInteractor on every get() and caches nothing. Sharing one instance needs a
 * scoping provider such as DoubleCheck around it.
 */
public final class PlatformModule_ProvideLorraraInteractorFactory implements Factory<LorraraInteractor> {
  /**
   * Receives every provideLorraraInteractor call; the module decides how the interactor is
   * assembled.
   */
  private final PlatformModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Read separately from lorraraUtilityProvider, so the repository passed here and any repository
   * held by the utility come from independent provider reads.
   */
  private final Provider<LorraraRepository> lorraraRepositoryProvider;

  private final Provider<LorraraUtility> lorraraUtilityProvider;

  public PlatformModule_ProvideLorraraInteractorFactory(
          PlatformModule module,
          Provider<Logger> loggerProvider,
          Provider<Context> contextProvider,
          Provider<LorraraRepository> lorraraRepositoryProvider,
          Provider<LorraraUtility> lorraraUtilityProvider
  ) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.lorraraRepositoryProvider = lorraraRepositoryProvider;
    this.lorraraUtilityProvider = lorraraUtilityProvider;
  }

  @Override
  public LorraraInteractor get() {
    // Passes the providers rather than values, so provideInstance decides when each one is read.
    return provideInstance(
        module, loggerProvider, contextProvider, lorraraRepositoryProvider, lorraraUtilityProvider);
  }

  public static LorraraInteractor provideInstance(
      PlatformModule module,
      Provider<Logger> loggerProvider,
      Provider<Context> contextProvider,
      Provider<LorraraRepository> lorraraRepositoryProvider,
      Provider<LorraraUtility> lorraraUtilityProvider
  ) {
    // Inputs are read in parameter order: logger, context, repository, then utility. An exception
    // from any provider stops the call before the module runs.
    return proxyProvideLorraraInteractor(
        module,
        loggerProvider.get(),
        contextProvider.get(),
        lorraraRepositoryProvider.get(),
        lorraraUtilityProvider.get()
    );
  }

  public static PlatformModule_ProvideLorraraInteractorFactory create(
      PlatformModule module,
      Provider<Logger> loggerProvider,
      Provider<Context> contextProvider,
      Provider<LorraraRepository> lorraraRepositoryProvider,
      Provider<LorraraUtility> lorraraUtilityProvider
  ) {
    // Only stores the providers; none is read until get().
    return new PlatformModule_ProvideLorraraInteractorFactory(
        module, loggerProvider, contextProvider, lorraraRepositoryProvider, lorraraUtilityProvider);
  }

  /**
   * Lets callers that already hold instances skip the providers. A null from
   * provideLorraraInteractor throws NullPointerException with this message instead of being
   * returned.
   */
  public static LorraraInteractor proxyProvideLorraraInteractor(
      PlatformModule instance,
      Logger logger,
      Context context,
      LorraraRepository lorraraRepository,
      LorraraUtility lorraraUtility) {
    // The module receives the four arguments unchanged and in the same order.
    return Preconditions.checkNotNull(
        instance.provideLorraraInteractor(logger, context, lorraraRepository, lorraraUtility),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
