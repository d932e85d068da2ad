/*
 * Creates TechnicianBaseVM instances that depend only on a Navigator. get() asks the stored
 * provider for a navigator through provideInstance and constructs a new view model, while
 * newTechnicianBaseVM accepts a navigator directly.
 */
package com.evdaro.networktools.view.ui.technician;

import com.evdaro.networktools.view.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TechnicianBaseVM_Factory implements Factory<TechnicianBaseVM> {
  private final Provider<Navigator> navigatorProvider;

  public TechnicianBaseVM_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public TechnicianBaseVM get() {
    return provideInstance(navigatorProvider);
  }

  public static TechnicianBaseVM provideInstance(Provider<Navigator> navigatorProvider) {
    return new TechnicianBaseVM(navigatorProvider.get());
  }

  public static TechnicianBaseVM_Factory create(Provider<Navigator> navigatorProvider) {
    return new TechnicianBaseVM_Factory(navigatorProvider);
  }

  /**
   * Skips the provider, letting a caller reuse a navigator it already holds.
   */
  public static TechnicianBaseVM newTechnicianBaseVM(Navigator navigator) {
    return new TechnicianBaseVM(navigator);
  }
}
