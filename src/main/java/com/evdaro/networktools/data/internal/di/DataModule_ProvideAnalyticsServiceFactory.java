/*
 * Exposes DataModule.provideAnalyticsService() to Dagger as a Factory. get() forwards to
 * provideInstance and then to proxyProvideAnalyticsService, which calls the module method and
 * rejects a null result.
 */
package com.evdaro.networktools.data.internal.di;

import com.evdaro.networktools.core.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  /**
   * The module is held directly, not through a provider, so every get() calls into the same
   * DataModule instance.
   */
  private final DataModule module;

  public DataModule_ProvideAnalyticsServiceFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsService get() {
    return provideInstance(module);
  }

  public static AnalyticsService provideInstance(DataModule module) {
    return proxyProvideAnalyticsService(module);
  }

  public static DataModule_ProvideAnalyticsServiceFactory create(DataModule module) {
    return new DataModule_ProvideAnalyticsServiceFactory(module);
  }

  public static AnalyticsService proxyProvideAnalyticsService(DataModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideAnalyticsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
