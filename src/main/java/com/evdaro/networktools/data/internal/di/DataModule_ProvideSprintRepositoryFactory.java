/*
 * Supplies a SprintTokenRepository to Dagger. DataModule.provideSprintRepository builds it from a
 * DataStore and an AuthenticationAPIService. The get() method forwards the stored providers to
 * provideInstance, which takes both values and calls the static proxy. The proxy calls the module
 * and throws a NullPointerException if the result is null. Each get() repeats this chain.
 */
package com.evdaro.networktools.data.internal.di;

import com.evdaro.networktools.core.authentication.internal.SprintTokenRepository;
import com.evdaro.networktools.data.authentication.internal.AuthenticationAPIService;
import com.evdaro.support.datastore.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSprintRepositoryFactory implements Factory<SprintTokenRepository> {
  private final DataModule module;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<AuthenticationAPIService> authenticationAPIServiceProvider;

  public DataModule_ProvideSprintRepositoryFactory(DataModule module,
      Provider<DataStore> dataStoreProvider,
      Provider<AuthenticationAPIService> authenticationAPIServiceProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.authenticationAPIServiceProvider = authenticationAPIServiceProvider;
  }

  @Override
  public SprintTokenRepository get() {
    return provideInstance(module, dataStoreProvider, authenticationAPIServiceProvider);
  }

  public static SprintTokenRepository provideInstance(DataModule module,
      Provider<DataStore> dataStoreProvider,
      Provider<AuthenticationAPIService> authenticationAPIServiceProvider) {
    // The DataStore provider is asked before the AuthenticationAPIService provider. If the store's
    // provider throws, the service is never asked for.
    return proxyProvideSprintRepository(module, dataStoreProvider.get(), authenticationAPIServiceProvider.get());
  }

  public static DataModule_ProvideSprintRepositoryFactory create(DataModule module,
      Provider<DataStore> dataStoreProvider,
      Provider<AuthenticationAPIService> authenticationAPIServiceProvider) {
    return new DataModule_ProvideSprintRepositoryFactory(module, dataStoreProvider, authenticationAPIServiceProvider);
  }

  public static SprintTokenRepository proxyProvideSprintRepository(DataModule instance,
      DataStore dataStore, AuthenticationAPIService authenticationService) {
    // The parameter name authenticationService differs from the field
    // authenticationAPIServiceProvider, but both refer to the same AuthenticationAPIService value,
    // passed straight to the module.
    return Preconditions.checkNotNull(instance.provideSprintRepository(dataStore, authenticationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
