/*
 * Builds BestInstallLocationVM objects from a Navigator provider and a MagicBoxLocationRepository
 * provider. get() delegates to the static provideInstance, which resolves both providers and calls
 * the constructor. create() only stores the providers and resolves nothing until get().
 * newBestInstallLocationVM builds directly from concrete dependencies.
 */
package com.evdaro.networktools.view.ui.wizard.bestspot;

import com.evdaro.networktools.core.network.MagicBoxLocationRepository;
import com.evdaro.networktools.view.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BestInstallLocationVM_Factory implements Factory<BestInstallLocationVM> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider;

  public BestInstallLocationVM_Factory(
      Provider<Navigator> navigatorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.magicBoxLocationRepositoryProvider = magicBoxLocationRepositoryProvider;
  }

  @Override
  public BestInstallLocationVM get() {
    // No instance is kept, so every get() returns a newly constructed view model.
    return provideInstance(navigatorProvider, magicBoxLocationRepositoryProvider);
  }

  public static BestInstallLocationVM provideInstance(
      Provider<Navigator> navigatorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider) {
    // The Navigator provider is resolved first, then the repository provider. A failure in either
    // one stops construction.
    return new BestInstallLocationVM(navigatorProvider.get(), magicBoxLocationRepositoryProvider.get());
  }

  public static BestInstallLocationVM_Factory create(
      Provider<Navigator> navigatorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider) {
    return new BestInstallLocationVM_Factory(navigatorProvider, magicBoxLocationRepositoryProvider);
  }

  public static BestInstallLocationVM newBestInstallLocationVM(Navigator navigator,
      MagicBoxLocationRepository magicBoxLocationRepository) {
    return new BestInstallLocationVM(navigator, magicBoxLocationRepository);
  }
}
