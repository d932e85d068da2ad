/*
 * Creates SprintInteractor objects for Dagger by resolving the SprintTokenRepository provider
 * inside get() and passing it to the constructor, giving a new interactor per call.
 */
package com.evdaro.networktools.core.authentication.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SprintInteractor_Factory implements Factory<SprintInteractor> {
  private final Provider<SprintTokenRepository> sprintTokenRepositoryProvider;

  public SprintInteractor_Factory(Provider<SprintTokenRepository> sprintTokenRepositoryProvider) {
    this.sprintTokenRepositoryProvider = sprintTokenRepositoryProvider;
  }

  @Override
  public SprintInteractor get() {
    return provideInstance(sprintTokenRepositoryProvider);
  }

  public static SprintInteractor provideInstance(
      Provider<SprintTokenRepository> sprintTokenRepositoryProvider) {
    // The repository is fetched from the provider at call time, so whether interactors share one
    // repository depends on the provider's binding, not on this class.
    return new SprintInteractor(sprintTokenRepositoryProvider.get());
  }

  public static SprintInteractor_Factory create(
      Provider<SprintTokenRepository> sprintTokenRepositoryProvider) {
    return new SprintInteractor_Factory(sprintTokenRepositoryProvider);
  }

  public static SprintInteractor newSprintInteractor(
      SprintTokenRepository sprintTokenRepository) {
    return new SprintInteractor(sprintTokenRepository);
  }
}
