/*
 * Supplies a PrivacyRepository to Dagger by taking a Preferences object and passing it to
 * DataModule.providePrivacyRepository. The get() method forwards to the static provideInstance,
 * which takes the Preferences and calls the proxy. The proxy throws a NullPointerException if the
 * module returns null.
 */
package com.evdaro.networktools.data.internal.di;

import com.evdaro.networktools.core.privacy.PrivacyRepository;
import com.evdaro.support.common.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePrivacyRepositoryFactory implements Factory<PrivacyRepository> {
  private final DataModule module;

  /**
   * This provider is asked on each get(). Whether repeated requests share one Preferences object
   * depends on what this provider returns, not on this class.
   */
  private final Provider<Preferences> preferencesProvider;

  public DataModule_ProvidePrivacyRepositoryFactory(DataModule module,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PrivacyRepository get() {
    return provideInstance(module, preferencesProvider);
  }

  public static PrivacyRepository provideInstance(DataModule module,
      Provider<Preferences> preferencesProvider) {
    return proxyProvidePrivacyRepository(module, preferencesProvider.get());
  }

  public static DataModule_ProvidePrivacyRepositoryFactory create(DataModule module,
      Provider<Preferences> preferencesProvider) {
    return new DataModule_ProvidePrivacyRepositoryFactory(module, preferencesProvider);
  }

  public static PrivacyRepository proxyProvidePrivacyRepository(DataModule instance,
      Preferences preferences) {
    return Preconditions.checkNotNull(instance.providePrivacyRepository(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
