/*
 * Exposes DataModule.provideGoogleInteractor to Dagger. Each get() resolves the Context and Logger
 * providers in that order and calls the module method on the stored DataModule. A null result is
 * rejected rather than returned.
 */
package com.evdaro.networktools.data.internal.di;

import android.content.Context;

import com.evdaro.networktools.core.authentication.attestation.GoogleInteractor;
import com.evdaro.support.common.util.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideGoogleInteractorFactory implements Factory<GoogleInteractor> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The module is kept as an object while Context and Logger stay unresolved until get(), so
   * constructing the factory calls nothing.
   */
  public DataModule_ProvideGoogleInteractorFactory(DataModule module,
      Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GoogleInteractor get() {
    return provideInstance(module, contextProvider, loggerProvider);
  }

  public static GoogleInteractor provideInstance(DataModule module,
      Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    return proxyProvideGoogleInteractor(module, contextProvider.get(), loggerProvider.get());
  }

  public static DataModule_ProvideGoogleInteractorFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    return new DataModule_ProvideGoogleInteractorFactory(module, contextProvider, loggerProvider);
  }

  public static GoogleInteractor proxyProvideGoogleInteractor(DataModule instance, Context context,
      Logger logger) {
    // If provideGoogleInteractor returns null, checkNotNull throws NullPointerException with this
    // message, so get() either returns an interactor or throws.
    return Preconditions.checkNotNull(instance.provideGoogleInteractor(context, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
