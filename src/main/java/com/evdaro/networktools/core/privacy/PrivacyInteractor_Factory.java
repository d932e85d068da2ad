/*
 * Supplies PrivacyInteractor objects to Dagger; get() delegates to provideInstance, which resolves
 * the PrivacyRepository provider once and wraps the result in a new interactor.
 */
package com.evdaro.networktools.core.privacy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyInteractor_Factory implements Factory<PrivacyInteractor> {
  private final Provider<PrivacyRepository> repositoryProvider;

  public PrivacyInteractor_Factory(Provider<PrivacyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivacyInteractor get() {
    return provideInstance(repositoryProvider);
  }

  public static PrivacyInteractor provideInstance(
      Provider<PrivacyRepository> repositoryProvider) {
    return new PrivacyInteractor(repositoryProvider.get());
  }

  /**
   * Stores the provider without resolving it, so building the factory creates no repository.
   */
  public static PrivacyInteractor_Factory create(
      Provider<PrivacyRepository> repositoryProvider) {
    return new PrivacyInteractor_Factory(repositoryProvider);
  }

  public static PrivacyInteractor newPrivacyInteractor(PrivacyRepository repository) {
    return new PrivacyInteractor(repository);
  }
}
