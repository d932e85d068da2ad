/*
 * Turns the module's provideDataStore into a Factory that reads a Context and a Moshi from two
 * providers on each get(). DaggerPlatformComponent uses create to feed the EnvironmentRepository
 * provider, and calls the static proxy directly in getDataStore. Each path reaches the module once
 * per request.
 */
package com.evdaro.support.platform;

import android.content.Context;

import com.evdaro.support.datastore.DataStore;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideDataStoreFactory implements Factory<DataStore> {
  private final PlatformModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public PlatformModule_ProvideDataStoreFactory(PlatformModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DataStore get() {
    return provideInstance(module, contextProvider, moshiProvider);
  }

  public static DataStore provideInstance(PlatformModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    // Both providers are read on every call, the context first and then Moshi.
    return proxyProvideDataStore(module, contextProvider.get(), moshiProvider.get());
  }

  public static PlatformModule_ProvideDataStoreFactory create(PlatformModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    return new PlatformModule_ProvideDataStoreFactory(module, contextProvider, moshiProvider);
  }

  public static DataStore proxyProvideDataStore(PlatformModule instance, Context context,
      Moshi moshi) {
    // Rejects a null DataStore with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideDataStore(context, moshi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
