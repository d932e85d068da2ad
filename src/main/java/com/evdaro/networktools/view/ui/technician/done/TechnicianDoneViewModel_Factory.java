/*
 * Assembles a TechnicianDoneViewModel from seven dependencies: a MagicBoxLocationRepository, a
 * ProjectSummaryRepository, a WizardViewModelCoordinator, an ExternalStorageInteractor, a
 * TechnicianModeInteractor, a Navigator and a WifiInteractor. The factory holds one provider per
 * dependency, assigned in the constructor in declaration order. get() passes all seven providers
 * to provideInstance, which resolves each once, left to right, and calls the view model
 * constructor, so every get() produces a new instance. create builds the factory from providers,
 * and newTechnicianDoneViewModel constructs the view model directly from resolved values.
 */
package com.evdaro.networktools.view.ui.technician.done;

import com.evdaro.networktools.core.network.MagicBoxLocationRepository;
import com.evdaro.networktools.core.network.usecases.WifiInteractor;
import com.evdaro.networktools.core.technician.TechnicianModeInteractor;
import com.evdaro.networktools.core.technician.usecases.ProjectSummaryRepository;
import com.evdaro.networktools.core.util.ExternalStorageInteractor;
import com.evdaro.networktools.view.navigation.Navigator;
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TechnicianDoneViewModel_Factory implements Factory<TechnicianDoneViewModel> {
  /**
   * Each provider field is final and set once in the constructor; no dependency is resolved until
   * get() or provideInstance runs.
   */
  private final Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider;

  private final Provider<ProjectSummaryRepository> projectSummaryRepositoryProvider;

  private final Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider;

  private final Provider<ExternalStorageInteractor> externalStorageInteractorProvider;

  private final Provider<TechnicianModeInteractor> technicianModeInteractorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<WifiInteractor> wifiInteractorProvider;

  /**
   * Parameter order is identical here, in create, in provideInstance and in
   * newTechnicianDoneViewModel. Because all seven types differ, reordering one list without the
   * matching call sites fails to compile rather than silently swapping dependencies.
   */
  public TechnicianDoneViewModel_Factory(
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider,
      Provider<ProjectSummaryRepository> projectSummaryRepositoryProvider,
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<ExternalStorageInteractor> externalStorageInteractorProvider,
      Provider<TechnicianModeInteractor> technicianModeInteractorProvider,
      Provider<Navigator> navigatorProvider, Provider<WifiInteractor> wifiInteractorProvider) {
    this.magicBoxLocationRepositoryProvider = magicBoxLocationRepositoryProvider;
    this.projectSummaryRepositoryProvider = projectSummaryRepositoryProvider;
    this.wizardViewModelCoordinatorProvider = wizardViewModelCoordinatorProvider;
    this.externalStorageInteractorProvider = externalStorageInteractorProvider;
    this.technicianModeInteractorProvider = technicianModeInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.wifiInteractorProvider = wifiInteractorProvider;
  }

  @Override
  public TechnicianDoneViewModel get() {
    return provideInstance(magicBoxLocationRepositoryProvider, projectSummaryRepositoryProvider, wizardViewModelCoordinatorProvider, externalStorageInteractorProvider, technicianModeInteractorProvider, navigatorProvider, wifiInteractorProvider);
  }

  public static TechnicianDoneViewModel provideInstance(
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider,
      Provider<ProjectSummaryRepository> projectSummaryRepositoryProvider,
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<ExternalStorageInteractor> externalStorageInteractorProvider,
      Provider<TechnicianModeInteractor> technicianModeInteractorProvider,
      Provider<Navigator> navigatorProvider, Provider<WifiInteractor> wifiInteractorProvider) {
    // With seven arguments evaluated left to right, a provider that throws stops the remaining
    // lookups. Later providers such as navigatorProvider and wifiInteractorProvider are then never
    // called, and no view model is created.
    return new TechnicianDoneViewModel(magicBoxLocationRepositoryProvider.get(), projectSummaryRepositoryProvider.get(), wizardViewModelCoordinatorProvider.get(), externalStorageInteractorProvider.get(), technicianModeInteractorProvider.get(), navigatorProvider.get(), wifiInteractorProvider.get());
  }

  public static TechnicianDoneViewModel_Factory create(
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider,
      Provider<ProjectSummaryRepository> projectSummaryRepositoryProvider,
      Provider<WizardViewModelCoordinator> wizardViewModelCoordinatorProvider,
      Provider<ExternalStorageInteractor> externalStorageInteractorProvider,
      Provider<TechnicianModeInteractor> technicianModeInteractorProvider,
      Provider<Navigator> navigatorProvider, Provider<WifiInteractor> wifiInteractorProvider) {
    return new TechnicianDoneViewModel_Factory(magicBoxLocationRepositoryProvider, projectSummaryRepositoryProvider, wizardViewModelCoordinatorProvider, externalStorageInteractorProvider, technicianModeInteractorProvider, navigatorProvider, wifiInteractorProvider);
  }

  /**
   * Suits callers that already hold all seven dependencies; no provider is touched, and the values
   * go to the constructor in the order given.
   */
  public static TechnicianDoneViewModel newTechnicianDoneViewModel(
      MagicBoxLocationRepository magicBoxLocationRepository,
      ProjectSummaryRepository projectSummaryRepository,
      WizardViewModelCoordinator wizardViewModelCoordinator,
      ExternalStorageInteractor externalStorageInteractor,
      TechnicianModeInteractor technicianModeInteractor, Navigator navigator,
      WifiInteractor wifiInteractor) {
    return new TechnicianDoneViewModel(magicBoxLocationRepository, projectSummaryRepository, wizardViewModelCoordinator, externalStorageInteractor, technicianModeInteractor, navigator, wifiInteractor);
  }
}
