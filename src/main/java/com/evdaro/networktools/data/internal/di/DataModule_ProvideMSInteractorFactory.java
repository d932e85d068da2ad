/*
 * Supplies an MSInteractor to Dagger. DataModule.provideMSInteractor builds it from a Logger, an
 * AuthenticationContextWrapper, an InteractiveAuthenticator and a DataStore. The get() method
 * forwards the stored providers to provideInstance, which takes one value from each provider and
 * hands them to the static proxy; the proxy calls the module and rejects null. The
 * InteractiveAuthenticator comes from its own provider, so building an MSInteractor may in turn
 * build an authenticator. No result is cached here.
 */
package com.evdaro.networktools.data.internal.di;

import com.evdaro.networktools.core.authentication.InteractiveAuthenticator;
import com.evdaro.networktools.core.authentication.MSInteractor;
import com.evdaro.networktools.data.authentication.AuthenticationContextWrapper;
import com.evdaro.support.common.util.logging.Logger;
import com.evdaro.support.datastore.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMSInteractorFactory implements Factory<MSInteractor> {
  private final DataModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<AuthenticationContextWrapper> authContextProvider;

  /**
   * This provider is asked for a value on every get(). Whether interactors share one authenticator
   * therefore depends on what this provider returns, not on this class.
   */
  private final Provider<InteractiveAuthenticator> interactiveAuthenticatorProvider;

  private final Provider<DataStore> dataStoreProvider;

  public DataModule_ProvideMSInteractorFactory(DataModule module,
      Provider<Logger> loggerProvider, Provider<AuthenticationContextWrapper> authContextProvider,
      Provider<InteractiveAuthenticator> interactiveAuthenticatorProvider,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.authContextProvider = authContextProvider;
    this.interactiveAuthenticatorProvider = interactiveAuthenticatorProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public MSInteractor get() {
    return provideInstance(module, loggerProvider, authContextProvider, interactiveAuthenticatorProvider, dataStoreProvider);
  }

  public static MSInteractor provideInstance(DataModule module, Provider<Logger> loggerProvider,
      Provider<AuthenticationContextWrapper> authContextProvider,
      Provider<InteractiveAuthenticator> interactiveAuthenticatorProvider,
      Provider<DataStore> dataStoreProvider) {
    // Providers are asked left to right: logger, auth context wrapper, interactive authenticator,
    // then data store. If any one of them throws, the rest are never asked.
    return proxyProvideMSInteractor(module, loggerProvider.get(), authContextProvider.get(), interactiveAuthenticatorProvider.get(), dataStoreProvider.get());
  }

  public static DataModule_ProvideMSInteractorFactory create(DataModule module,
      Provider<Logger> loggerProvider, Provider<AuthenticationContextWrapper> authContextProvider,
      Provider<InteractiveAuthenticator> interactiveAuthenticatorProvider,
      Provider<DataStore> dataStoreProvider) {
    return new DataModule_ProvideMSInteractorFactory(module, loggerProvider, authContextProvider, interactiveAuthenticatorProvider, dataStoreProvider);
  }

  public static MSInteractor proxyProvideMSInteractor(DataModule instance, Logger logger,
      AuthenticationContextWrapper authContextWrapper,
      InteractiveAuthenticator interactiveAuthenticator, DataStore dataStore) {
    // If the module method returns null, this throws a NullPointerException carrying the message,
    // so callers never receive a null MSInteractor.
    return Preconditions.checkNotNull(instance.provideMSInteractor(logger, authContextWrapper, interactiveAuthenticator, dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
