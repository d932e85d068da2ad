/*
 * Builds AnalyticsInteractor objects for Dagger. get() resolves the single AnalyticsService
 * provider and passes the result to the constructor, so every call yields a fresh interactor. How
 * long the service itself lives is decided by whoever supplies the provider.
 */
package com.evdaro.networktools.core.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsInteractor_Factory implements Factory<AnalyticsInteractor> {
  /**
   * Kept as a provider rather than a resolved service, so the service is fetched again on each
   * get().
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AnalyticsInteractor_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AnalyticsInteractor get() {
    return provideInstance(analyticsServiceProvider);
  }

  public static AnalyticsInteractor provideInstance(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AnalyticsInteractor(analyticsServiceProvider.get());
  }

  public static AnalyticsInteractor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AnalyticsInteractor_Factory(analyticsServiceProvider);
  }

  public static AnalyticsInteractor newAnalyticsInteractor(AnalyticsService analyticsService) {
    return new AnalyticsInteractor(analyticsService);
  }
}
