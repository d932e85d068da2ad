/*
 * Supplies TechnicianModeInteractor objects to Dagger by resolving a TechnicianModeRepository
 * provider on each get() and passing the result to the interactor's constructor.
 */
package com.evdaro.networktools.core.technician;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TechnicianModeInteractor_Factory implements Factory<TechnicianModeInteractor> {
  /**
   * Kept as a provider so the repository is not created along with the factory, only when an
   * interactor is requested.
   */
  private final Provider<TechnicianModeRepository> technicianModeRepositoryProvider;

  public TechnicianModeInteractor_Factory(
      Provider<TechnicianModeRepository> technicianModeRepositoryProvider) {
    this.technicianModeRepositoryProvider = technicianModeRepositoryProvider;
  }

  @Override
  public TechnicianModeInteractor get() {
    return provideInstance(technicianModeRepositoryProvider);
  }

  public static TechnicianModeInteractor provideInstance(
      Provider<TechnicianModeRepository> technicianModeRepositoryProvider) {
    // Any exception from the repository provider propagates out of get() unchanged, and no
    // interactor is created.
    return new TechnicianModeInteractor(technicianModeRepositoryProvider.get());
  }

  public static TechnicianModeInteractor_Factory create(
      Provider<TechnicianModeRepository> technicianModeRepositoryProvider) {
    return new TechnicianModeInteractor_Factory(technicianModeRepositoryProvider);
  }

  public static TechnicianModeInteractor newTechnicianModeInteractor(
      TechnicianModeRepository technicianModeRepository) {
    return new TechnicianModeInteractor(technicianModeRepository);
  }
}
