/*
 * Builds AuthenticationInteractor objects from three collaborators held as Dagger providers. get()
 * routes through provideInstance, which resolves each provider once per call and hands the three
 * results to the constructor in the order MS, Google, Sprint, so every get() returns a new
 * interactor. create wraps the providers into a factory, and newAuthenticationInteractor skips the
 * providers when instances already exist.
 */
package com.evdaro.networktools.core.authentication;

import com.evdaro.networktools.core.authentication.attestation.GoogleInteractor;
import com.evdaro.networktools.core.authentication.internal.SprintInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationInteractor_Factory implements Factory<AuthenticationInteractor> {
  /**
   * Providers are stored unresolved, so nothing is built until get() runs.
   */
  private final Provider<MSInteractor> msInteractorProvider;

  private final Provider<GoogleInteractor> googleInteractorProvider;

  private final Provider<SprintInteractor> sprintInteractorProvider;

  public AuthenticationInteractor_Factory(Provider<MSInteractor> msInteractorProvider,
      Provider<GoogleInteractor> googleInteractorProvider,
      Provider<SprintInteractor> sprintInteractorProvider) {
    this.msInteractorProvider = msInteractorProvider;
    this.googleInteractorProvider = googleInteractorProvider;
    this.sprintInteractorProvider = sprintInteractorProvider;
  }

  @Override
  public AuthenticationInteractor get() {
    return provideInstance(msInteractorProvider, googleInteractorProvider, sprintInteractorProvider);
  }

  public static AuthenticationInteractor provideInstance(
      Provider<MSInteractor> msInteractorProvider,
      Provider<GoogleInteractor> googleInteractorProvider,
      Provider<SprintInteractor> sprintInteractorProvider) {
    // Java evaluates arguments left to right, so the MS provider is resolved first; if it throws,
    // the Google and Sprint providers are never asked.
    return new AuthenticationInteractor(msInteractorProvider.get(), googleInteractorProvider.get(), sprintInteractorProvider.get());
  }

  public static AuthenticationInteractor_Factory create(
      Provider<MSInteractor> msInteractorProvider,
      Provider<GoogleInteractor> googleInteractorProvider,
      Provider<SprintInteractor> sprintInteractorProvider) {
    return new AuthenticationInteractor_Factory(msInteractorProvider, googleInteractorProvider, sprintInteractorProvider);
  }

  public static AuthenticationInteractor newAuthenticationInteractor(MSInteractor msInteractor,
      GoogleInteractor googleInteractor, SprintInteractor sprintInteractor) {
    return new AuthenticationInteractor(msInteractor, googleInteractor, sprintInteractor);
  }
}
