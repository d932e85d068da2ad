/*
 * Supplies an InteractiveAuthenticator to Dagger by taking a Logger, a Context and an
 * AuthenticationContextWrapper from their providers and passing them to
 * DataModule.provideInteractiveAuthenticator. The get() method forwards the stored providers to
 * provideInstance. That method takes one value from each provider and hands them to the static
 * proxy, which calls the module and rejects a null result. Nothing here caches the result, so
 * every get() asks the providers and the module again.
 */
package com.evdaro.networktools.data.internal.di;

import android.content.Context;

import com.evdaro.networktools.core.authentication.InteractiveAuthenticator;
import com.evdaro.networktools.data.authentication.AuthenticationContextWrapper;
import com.evdaro.support.common.util.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideInteractiveAuthenticatorFactory implements Factory<InteractiveAuthenticator> {
  private final DataModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationContextWrapper> authContextProvider;

  public DataModule_ProvideInteractiveAuthenticatorFactory(DataModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<AuthenticationContextWrapper> authContextProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.authContextProvider = authContextProvider;
  }

  @Override
  public InteractiveAuthenticator get() {
    return provideInstance(module, loggerProvider, contextProvider, authContextProvider);
  }

  public static InteractiveAuthenticator provideInstance(DataModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<AuthenticationContextWrapper> authContextProvider) {
    // Java evaluates arguments left to right, so the logger, context and wrapper providers are
    // asked in that order. If one of them throws, the later ones are never asked.
    return proxyProvideInteractiveAuthenticator(module, loggerProvider.get(), contextProvider.get(), authContextProvider.get());
  }

  public static DataModule_ProvideInteractiveAuthenticatorFactory create(
      DataModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<AuthenticationContextWrapper> authContextProvider) {
    return new DataModule_ProvideInteractiveAuthenticatorFactory(module, loggerProvider, contextProvider, authContextProvider);
  }

  public static InteractiveAuthenticator proxyProvideInteractiveAuthenticator(DataModule instance,
      Logger logger, Context context, AuthenticationContextWrapper authContextWrapper) {
    // If the module method returns null, this throws a NullPointerException with this message
    // instead of passing a null into the object graph.
    return Preconditions.checkNotNull(instance.provideInteractiveAuthenticator(logger, context, authContextWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
