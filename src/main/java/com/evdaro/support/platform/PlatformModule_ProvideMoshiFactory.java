/*
 * Supplies the Moshi instance from PlatformModule.provideMoshi, which takes no inputs, so get,
 * provideInstance and proxyProvideMoshi only pass the module along and null-check its result.
 */
package com.evdaro.support.platform;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final PlatformModule module;

  public PlatformModule_ProvideMoshiFactory(PlatformModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideInstance(module);
  }

  public static Moshi provideInstance(PlatformModule module) {
    return proxyProvideMoshi(module);
  }

  public static PlatformModule_ProvideMoshiFactory create(PlatformModule module) {
    return new PlatformModule_ProvideMoshiFactory(module);
  }

  public static Moshi proxyProvideMoshi(PlatformModule instance) {
    // Each call reaches the module method again, and a null from it is thrown as a
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
