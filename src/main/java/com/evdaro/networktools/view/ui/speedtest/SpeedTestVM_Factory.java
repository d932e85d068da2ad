/*
 * Builds SpeedTestVM instances from three dependencies: a WizardViewModelCoordinator, a Navigator
 * and a TechnicianModeInteractor. The factory stores one provider per dependency. get() delegates
 * to provideInstance, which resolves the providers in that order and passes the values to the
 * SpeedTestVM constructor, creating a new view model on each call. create builds the factory from
 * providers, while newSpeedTestVM constructs the view model from resolved values.
 */
package com.evdaro.networktools.view.ui.speedtest;

import com.evdaro.networktools.core.technician.TechnicianModeInteractor;
import com.evdaro.networktools.view.navigation.Navigator;
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedTestVM_Factory implements Factory<SpeedTestVM> {
  private final Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TechnicianModeInteractor> technicianModeInteractorProvider;

  /**
   * All three providers are kept unresolved, so a failure inside any provider surfaces later from
   * get(), not here.
   */
  public SpeedTestVM_Factory(
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TechnicianModeInteractor> technicianModeInteractorProvider) {
    this.wizardViewModelCoordinatorProvider = wizardViewModelCoordinatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.technicianModeInteractorProvider = technicianModeInteractorProvider;
  }

  @Override
  public SpeedTestVM get() {
    return provideInstance(wizardViewModelCoordinatorProvider, navigatorProvider, technicianModeInteractorProvider);
  }

  public static SpeedTestVM provideInstance(
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TechnicianModeInteractor> technicianModeInteractorProvider) {
    // Resolution follows argument order: coordinator, then navigator, then technician-mode
    // interactor. This order must stay aligned with the SpeedTestVM constructor's parameter list.
    return new SpeedTestVM(wizardViewModelCoordinatorProvider.get(), navigatorProvider.get(), technicianModeInteractorProvider.get());
  }

  public static SpeedTestVM_Factory create(
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TechnicianModeInteractor> technicianModeInteractorProvider) {
    return new SpeedTestVM_Factory(wizardViewModelCoordinatorProvider, navigatorProvider, technicianModeInteractorProvider);
  }

  public static SpeedTestVM newSpeedTestVM(WizardViewModelCoordinator wizardViewModelCoordinator,
      Navigator navigator, TechnicianModeInteractor technicianModeInteractor) {
    return new SpeedTestVM(wizardViewModelCoordinator, navigator, technicianModeInteractor);
  }
}
