/*
 * Creates a LorraraRepository from a Logger, a DataStore and a MagInteractor through the module's
 * provideLorraraRepository. get() delegates to provideInstance, which reads each provider once and
 * passes the values to the static proxy, where a null result is rejected. DaggerPlatformComponent
 * uses only the proxy and supplies a new DataStore and MagInteractor each time.
 */
package com.evdaro.support.platform;

import com.evdaro.support.common.util.logging.Logger;
import com.evdaro.support.datastore.DataStore;
import com.evdaro.support.platform.core.lorrara.LorraraRepository;
import com.evdaro.support.platform.core.authentication.usecases.MagInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideLorraraRepositoryFactory implements Factory<LorraraRepository> {
  private final PlatformModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Every repository built here needs a MagInteractor, so each request also pulls on the
   * authentication side.
   */
  private final Provider<MagInteractor> magInteractorProvider;

  public PlatformModule_ProvideLorraraRepositoryFactory(
          PlatformModule module, Provider<Logger> loggerProvider,
      Provider<DataStore> dataStoreProvider, Provider<MagInteractor> magInteractorProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.magInteractorProvider = magInteractorProvider;
  }

  @Override
  public LorraraRepository get() {
    return provideInstance(module, loggerProvider, dataStoreProvider, magInteractorProvider);
  }

  public static LorraraRepository provideInstance(
      PlatformModule module,
      Provider<Logger> loggerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<MagInteractor> magInteractorProvider) {
    // Providers are read in the order logger, DataStore, MagInteractor; a failure in an earlier
    // read prevents the later ones.
    return proxyProvideLorraraRepository(
        module,
        loggerProvider.get(),
        dataStoreProvider.get(),
        magInteractorProvider.get());
  }

  public static PlatformModule_ProvideLorraraRepositoryFactory create(PlatformModule module,
      Provider<Logger> loggerProvider,
      Provider<DataStore> dataStoreProvider, Provider<MagInteractor> magInteractorProvider) {
    // Stores the providers unread.
    return new PlatformModule_ProvideLorraraRepositoryFactory(
        module, loggerProvider, dataStoreProvider, magInteractorProvider);
  }

  public static LorraraRepository proxyProvideLorraraRepository(
      PlatformModule instance, Logger logger, DataStore dataStore, MagInteractor magInteractor) {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLorraraRepository(logger, dataStore, magInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
