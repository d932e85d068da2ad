/*
 * Builds CompassInstructionsVM objects whose only dependency is a WizardViewModelCoordinator.
 * get() routes through provideInstance, which resolves the coordinator provider once per call and
 * passes the result to the constructor. create() and newCompassInstructionsVM give provider-based
 * and direct ways to build one.
 */
package com.evdaro.networktools.view.ui.wizard.compassinstructions;

import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompassInstructionsVM_Factory implements Factory<CompassInstructionsVM> {
  private final Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider;

  public CompassInstructionsVM_Factory(Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider) {
    this.wizardViewModelCoordinatorProvider = wizardViewModelCoordinatorProvider;
  }

  @Override
  public CompassInstructionsVM get() {
    return provideInstance(wizardViewModelCoordinatorProvider);
  }

  public static CompassInstructionsVM provideInstance(
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider) {
    // The view model shares a coordinator with other wizard screens only if the provider hands
    // back the same instance. This factory neither enforces nor prevents that.
    return new CompassInstructionsVM(wizardViewModelCoordinatorProvider.get());
  }

  public static CompassInstructionsVM_Factory create(
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider) {
    return new CompassInstructionsVM_Factory(wizardViewModelCoordinatorProvider);
  }

  public static CompassInstructionsVM newCompassInstructionsVM(
      WizardViewModelCoordinator wizardViewModelCoordinator) {
    return new CompassInstructionsVM(wizardViewModelCoordinator);
  }
}
