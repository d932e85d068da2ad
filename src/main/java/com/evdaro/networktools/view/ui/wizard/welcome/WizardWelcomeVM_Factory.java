/*
 * Builds WizardWelcomeVM objects from a MagicBoxLocationRepository and a
 * WizardViewModelCoordinator. get() forwards both providers to provideInstance, which resolves
 * each once and constructs the view model. The factory keeps no built instance, so repeated get()
 * calls give separate view models. create() and newWizardWelcomeVM offer a provider-based path and
 * a direct path.
 */
package com.evdaro.networktools.view.ui.wizard.welcome;

import com.evdaro.networktools.core.network.MagicBoxLocationRepository;
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WizardWelcomeVM_Factory implements Factory<WizardWelcomeVM> {
  private final Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider;

  private final Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider;

  public WizardWelcomeVM_Factory(
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider,
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider) {
    this.magicBoxLocationRepositoryProvider = magicBoxLocationRepositoryProvider;
    this.wizardViewModelCoordinatorProvider = wizardViewModelCoordinatorProvider;
  }

  @Override
  public WizardWelcomeVM get() {
    // The repository comes first here, unlike the Navigator-first factories. This order has to
    // match provideInstance and the view model's constructor.
    return provideInstance(magicBoxLocationRepositoryProvider, wizardViewModelCoordinatorProvider);
  }

  public static WizardWelcomeVM provideInstance(
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider,
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider) {
    // The repository provider is queried before the coordinator provider. A provider that throws
    // aborts construction and propagates the exception to the caller of get().
    return new WizardWelcomeVM(magicBoxLocationRepositoryProvider.get(), wizardViewModelCoordinatorProvider.get());
  }

  public static WizardWelcomeVM_Factory create(
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider,
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider) {
    return new WizardWelcomeVM_Factory(magicBoxLocationRepositoryProvider, wizardViewModelCoordinatorProvider);
  }

  /**
   * This path builds without providers, so the caller controls whether the coordinator instance is
   * shared or new.
   */
  public static WizardWelcomeVM newWizardWelcomeVM(
      MagicBoxLocationRepository magicBoxLocationRepository,
      WizardViewModelCoordinator wizardViewModelCoordinator) {
    return new WizardWelcomeVM(magicBoxLocationRepository, wizardViewModelCoordinator);
  }
}
