/*
 * Produces DisplayTestedLocationsVM instances wired to a Navigator and a
 * MagicBoxLocationRepository. The factory keeps both providers, and get() routes through
 * provideInstance. provideInstance resolves the navigator first and the repository second, then
 * calls the constructor, so each get() yields a new view model. create wraps providers into a
 * factory, and newDisplayTestedLocationsVM bypasses providers for callers holding both values.
 */
package com.evdaro.networktools.view.ui.speedtest;

import com.evdaro.networktools.core.network.MagicBoxLocationRepository;
import com.evdaro.networktools.view.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisplayTestedLocationsVM_Factory implements Factory<DisplayTestedLocationsVM> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider;

  public DisplayTestedLocationsVM_Factory(Provider<Navigator> navigatorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.magicBoxLocationRepositoryProvider = magicBoxLocationRepositoryProvider;
  }

  @Override
  public DisplayTestedLocationsVM get() {
    return provideInstance(navigatorProvider, magicBoxLocationRepositoryProvider);
  }

  public static DisplayTestedLocationsVM provideInstance(Provider<Navigator> navigatorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider) {
    return new DisplayTestedLocationsVM(navigatorProvider.get(), magicBoxLocationRepositoryProvider.get());
  }

  public static DisplayTestedLocationsVM_Factory create(Provider<Navigator> navigatorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider) {
    return new DisplayTestedLocationsVM_Factory(navigatorProvider, magicBoxLocationRepositoryProvider);
  }

  /**
   * No provider lookup happens here, so the caller decides whether the navigator and repository
   * are shared with other view models.
   */
  public static DisplayTestedLocationsVM newDisplayTestedLocationsVM(Navigator navigator,
      MagicBoxLocationRepository magicBoxLocationRepository) {
    return new DisplayTestedLocationsVM(navigator, magicBoxLocationRepository);
  }
}
