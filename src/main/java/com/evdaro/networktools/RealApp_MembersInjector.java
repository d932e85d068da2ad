package com.evdaro.networktools;

import com.evdaro.support.platform.SprintPlatform;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealApp_MembersInjector implements MembersInjector<RealApp> {
  private final Provider<SprintPlatform.Lorrara> lorraraProvider;

  public RealApp_MembersInjector(Provider<SprintPlatform.Lorrara> lorraraProvider) {
    this.lorraraProvider = lorraraProvider;
  }

  public static MembersInjector<RealApp> create(Provider<SprintPlatform.Lorrara> lorraraProvider) {
    return new RealApp_MembersInjector(lorraraProvider);
  }

  @Override
  public void injectMembers(RealApp instance) {
    // Calls the provider on every injection, so the provider's scope decides whether instances are
    // shared.
    injectLorrara(instance, lorraraProvider.get());
  }

  /**
   * Writes the field directly, so lorrara on RealApp must not be private.
   */
  public static void injectLorrara(RealApp instance, SprintPlatform.Lorrara lorrara) {
    instance.lorrara = lorrara;
  }
}
