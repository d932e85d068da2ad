/*
 * Creates FindAddressVM view models from a WizardViewModelCoordinator and a LocationInteractor.
 * The two providers are stored at construction and read only inside provideInstance, which get
 * calls on each request. Every FindAddressVM is therefore new and receives whatever instances the
 * providers hand out at that moment. newFindAddressVM bypasses the providers for callers that
 * already hold both dependencies.
 */
package com.evdaro.networktools.view.ui.address;

import com.evdaro.networktools.core.location.LocationInteractor;
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindAddressVM_Factory implements Factory<FindAddressVM> {
  private final Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider;

  private final Provider<LocationInteractor> locationInteractorProvider;

  public FindAddressVM_Factory(Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<LocationInteractor> locationInteractorProvider) {
    this.wizardViewModelCoordinatorProvider = wizardViewModelCoordinatorProvider;
    this.locationInteractorProvider = locationInteractorProvider;
  }

  @Override
  public FindAddressVM get() {
    return provideInstance(wizardViewModelCoordinatorProvider, locationInteractorProvider);
  }

  public static FindAddressVM provideInstance(
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<LocationInteractor> locationInteractorProvider) {
    // Arguments follow the constructor's declared order, and the providers are invoked left to
    // right, so the coordinator is resolved before the location interactor.
    return new FindAddressVM(wizardViewModelCoordinatorProvider.get(), locationInteractorProvider.get());
  }

  public static FindAddressVM_Factory create(
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<LocationInteractor> locationInteractorProvider) {
    // create only stores the providers; no dependency is resolved until get is called.
    return new FindAddressVM_Factory(wizardViewModelCoordinatorProvider, locationInteractorProvider);
  }

  public static FindAddressVM newFindAddressVM(WizardViewModelCoordinator wizardViewModelCoordinator,
      LocationInteractor locationInteractor) {
    return new FindAddressVM(wizardViewModelCoordinator, locationInteractor);
  }
}
