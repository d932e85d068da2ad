/*
 * Builds WizardViewModelCoordinator objects for a Dagger graph. The factory holds a Navigator
 * provider and a MagicBoxLocationRepository provider. get() passes both to provideInstance, which
 * pulls one value from each and hands them to the constructor. create() wraps existing providers
 * in a new factory, and newWizardViewModelCoordinator skips providers for callers that already
 * hold both dependencies.
 */
package com.evdaro.networktools.view.ui.wizard;

import com.evdaro.networktools.core.network.MagicBoxLocationRepository;
import com.evdaro.networktools.view.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WizardViewModelCoordinator_Factory implements Factory<WizardViewModelCoordinator> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider;

  public WizardViewModelCoordinator_Factory(
      Provider<Navigator> navigatorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.magicBoxLocationRepositoryProvider = magicBoxLocationRepositoryProvider;
  }

  @Override
  public WizardViewModelCoordinator get() {
    // Each call goes through the providers again, and this factory caches nothing. Whether the
    // coordinator's dependencies are shared or fresh therefore depends only on how the providers
    // are scoped.
    return provideInstance(navigatorProvider, magicBoxLocationRepositoryProvider);
  }

  public static WizardViewModelCoordinator provideInstance(
      Provider<Navigator> navigatorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider) {
    // Java evaluates arguments left to right, so the Navigator is fetched before the repository.
    // If a provider throws, the constructor never runs.
    return new WizardViewModelCoordinator(navigatorProvider.get(), magicBoxLocationRepositoryProvider.get());
  }

  public static WizardViewModelCoordinator_Factory create(
      Provider<Navigator> navigatorProvider,
      Provider<MagicBoxLocationRepository> magicBoxLocationRepositoryProvider) {
    return new WizardViewModelCoordinator_Factory(navigatorProvider, magicBoxLocationRepositoryProvider);
  }

  public static WizardViewModelCoordinator newWizardViewModelCoordinator(Navigator navigator,
      MagicBoxLocationRepository magicBoxLocationRepository) {
    return new WizardViewModelCoordinator(navigator, magicBoxLocationRepository);
  }
}
