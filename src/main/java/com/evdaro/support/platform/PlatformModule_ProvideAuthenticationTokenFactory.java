/*
 * Adapts the module's provideAuthenticationToken method to Dagger's Factory interface. get() reads
 * one DataStore from the provider and hands it to the static proxy, which rejects a null result.
 * DaggerPlatformComponent bypasses the provider and calls the proxy with a DataStore it obtained
 * itself.
 */
package com.evdaro.support.platform;

import com.evdaro.support.datastore.DataStore;
import com.evdaro.support.platform.data.service.AuthenticationToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideAuthenticationTokenFactory implements Factory<AuthenticationToken> {
  private final PlatformModule module;

  private final Provider<DataStore> dataStoreProvider;

  public PlatformModule_ProvideAuthenticationTokenFactory(PlatformModule module,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AuthenticationToken get() {
    return provideInstance(module, dataStoreProvider);
  }

  public static AuthenticationToken provideInstance(PlatformModule module,
      Provider<DataStore> dataStoreProvider) {
    // Each get() asks the provider again, so whether the DataStore is shared depends on that
    // provider.
    return proxyProvideAuthenticationToken(module, dataStoreProvider.get());
  }

  public static PlatformModule_ProvideAuthenticationTokenFactory create(PlatformModule module,
      Provider<DataStore> dataStoreProvider) {
    return new PlatformModule_ProvideAuthenticationTokenFactory(module, dataStoreProvider);
  }

  public static AuthenticationToken proxyProvideAuthenticationToken(PlatformModule instance,
      DataStore dataStore) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideAuthenticationToken(dataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
