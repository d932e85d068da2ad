/*
 * Builds FinalSpeedResultsVM objects from a Navigator and an ExternalStorageInteractor. get()
 * calls provideInstance, which resolves each provider once and passes the results to the
 * constructor in that order. create() makes a factory that holds the providers unresolved, and
 * newFinalSpeedResultsVM accepts already resolved dependencies.
 */
package com.evdaro.networktools.view.ui.wizard.results;

import com.evdaro.networktools.core.util.ExternalStorageInteractor;
import com.evdaro.networktools.view.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinalSpeedResultsVM_Factory implements Factory<FinalSpeedResultsVM> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ExternalStorageInteractor> externalStorageInteractorProvider;

  public FinalSpeedResultsVM_Factory(
      Provider<Navigator> navigatorProvider,
      Provider<ExternalStorageInteractor> externalStorageInteractorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.externalStorageInteractorProvider = externalStorageInteractorProvider;
  }

  @Override
  public FinalSpeedResultsVM get() {
    // Nothing is cached here, so every get() yields a new view model and queries both providers
    // again.
    return provideInstance(navigatorProvider, externalStorageInteractorProvider);
  }

  public static FinalSpeedResultsVM provideInstance(
      Provider<Navigator> navigatorProvider,
      Provider<ExternalStorageInteractor> externalStorageInteractorProvider) {
    // Navigator is resolved before the storage interactor because arguments are evaluated left to
    // right.
    return new FinalSpeedResultsVM(navigatorProvider.get(), externalStorageInteractorProvider.get());
  }

  public static FinalSpeedResultsVM_Factory create(
      Provider<Navigator> navigatorProvider,
      Provider<ExternalStorageInteractor> externalStorageInteractorProvider) {
    return new FinalSpeedResultsVM_Factory(navigatorProvider, externalStorageInteractorProvider);
  }

  public static FinalSpeedResultsVM newFinalSpeedResultsVM(Navigator navigator,
      ExternalStorageInteractor externalStorageInteractor) {
    return new FinalSpeedResultsVM(navigator, externalStorageInteractor);
  }
}
