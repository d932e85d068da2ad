/*
 * Supplies a Moshi instance to Dagger by calling DataModule.provideMoshi, which takes no
 * dependencies, so the factory holds only the module. The get() method, provideInstance and the
 * proxy form a straight call chain. The chain ends in a null check that throws instead of
 * returning null.
 */
package com.evdaro.networktools.data.internal.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final DataModule module;

  public DataModule_ProvideMoshiFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideInstance(module);
  }

  public static Moshi provideInstance(DataModule module) {
    return proxyProvideMoshi(module);
  }

  public static DataModule_ProvideMoshiFactory create(DataModule module) {
    return new DataModule_ProvideMoshiFactory(module);
  }

  public static Moshi proxyProvideMoshi(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
