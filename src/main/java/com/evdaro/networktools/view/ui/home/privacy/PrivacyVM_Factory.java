/*
 * Builds PrivacyVM instances from four dependencies: a SprintPlatform.Lorrara, a
 * PrivacyInteractor, a PermissionsInteractor and an AnalyticsInteractor. The factory stores one
 * provider for each dependency. Each get() call routes through provideInstance, which pulls one
 * value from every provider and passes the four values to the PrivacyVM constructor, so every call
 * yields a new view model. create wraps existing providers into a factory. newPrivacyVM constructs
 * the view model from values the caller already holds.
 */
package com.evdaro.networktools.view.ui.home.privacy;

import com.evdaro.networktools.core.analytics.AnalyticsInteractor;
import com.evdaro.networktools.core.permissions.PermissionsInteractor;
import com.evdaro.networktools.core.privacy.PrivacyInteractor;
import com.evdaro.support.platform.SprintPlatform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyVM_Factory implements Factory<PrivacyVM> {
  /**
   * Providers are stored without being called, so no dependency is fetched until get() runs;
   * building the factory does nothing beyond these assignments.
   */
  private final Provider<SprintPlatform.Lorrara> lorraraProvider;

  private final Provider<PrivacyInteractor> privacyInteractorProvider;

  private final Provider<PermissionsInteractor> permissionsInteractorProvider;

  private final Provider<AnalyticsInteractor> analyticsInteractorProvider;

  public PrivacyVM_Factory(Provider<SprintPlatform.Lorrara> lorraraProvider,
      Provider<PrivacyInteractor> privacyInteractorProvider,
      Provider<PermissionsInteractor> permissionsInteractorProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider) {
    this.lorraraProvider = lorraraProvider;
    this.privacyInteractorProvider = privacyInteractorProvider;
    this.permissionsInteractorProvider = permissionsInteractorProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
  }

  @Override
  public PrivacyVM get() {
    return provideInstance(lorraraProvider, privacyInteractorProvider, permissionsInteractorProvider, analyticsInteractorProvider);
  }

  /**
   * Java evaluates arguments left to right, so the lorrara provider is resolved first and the
   * analytics provider last. The order must match the PrivacyVM constructor's parameters.
   */
  public static PrivacyVM provideInstance(Provider<SprintPlatform.Lorrara> lorraraProvider,
      Provider<PrivacyInteractor> privacyInteractorProvider,
      Provider<PermissionsInteractor> permissionsInteractorProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider) {
    return new PrivacyVM(lorraraProvider.get(), privacyInteractorProvider.get(), permissionsInteractorProvider.get(), analyticsInteractorProvider.get());
  }

  /**
   * Returns a factory around the given providers without resolving any of them; the first lookup
   * happens on the first get().
   */
  public static PrivacyVM_Factory create(Provider<SprintPlatform.Lorrara> lorraraProvider,
      Provider<PrivacyInteractor> privacyInteractorProvider,
      Provider<PermissionsInteractor> permissionsInteractorProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider) {
    return new PrivacyVM_Factory(lorraraProvider, privacyInteractorProvider, permissionsInteractorProvider, analyticsInteractorProvider);
  }

  /**
   * Takes already-resolved dependencies, so no provider is consulted and the caller supplies the
   * four values in constructor order.
   */
  public static PrivacyVM newPrivacyVM(SprintPlatform.Lorrara lorrara,
      PrivacyInteractor privacyInteractor, PermissionsInteractor permissionsInteractor,
      AnalyticsInteractor analyticsInteractor) {
    return new PrivacyVM(lorrara, privacyInteractor, permissionsInteractor, analyticsInteractor);
  }
}
