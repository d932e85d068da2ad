/*
 * Supplies a TechnicianModeRepository to Dagger by taking a Preferences object and passing it to
 * DataModule.provideTechnicianModeRepository. The get() method forwards to provideInstance, which
 * takes the Preferences and calls the static proxy. The proxy throws a NullPointerException with a
 * fixed message if the module returns null. The Preferences provider is asked on every get(), so
 * each repository receives whatever that provider returns at the time of the request.
 */
package com.evdaro.networktools.data.internal.di;

import com.evdaro.networktools.core.technician.TechnicianModeRepository;
import com.evdaro.support.common.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideTechnicianModeRepositoryFactory implements Factory<TechnicianModeRepository> {
  private final DataModule module;

  private final Provider<Preferences> preferencesProvider;

  public DataModule_ProvideTechnicianModeRepositoryFactory(DataModule module,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TechnicianModeRepository get() {
    return provideInstance(module, preferencesProvider);
  }

  public static TechnicianModeRepository provideInstance(DataModule module,
      Provider<Preferences> preferencesProvider) {
    return proxyProvideTechnicianModeRepository(module, preferencesProvider.get());
  }

  public static DataModule_ProvideTechnicianModeRepositoryFactory create(
      DataModule module, Provider<Preferences> preferencesProvider) {
    return new DataModule_ProvideTechnicianModeRepositoryFactory(module, preferencesProvider);
  }

  public static TechnicianModeRepository proxyProvideTechnicianModeRepository(DataModule instance,
      Preferences preferences) {
    return Preconditions.checkNotNull(instance.provideTechnicianModeRepository(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
