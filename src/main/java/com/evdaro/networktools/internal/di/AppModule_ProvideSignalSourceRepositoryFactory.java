/*
 * Builds a SignalSourceRepository for the Dagger graph from two dependencies, a
 * SignalSourceService and a DataStore. On each get() both are resolved through their providers and
 * passed to AppModule.provideSignalSourceRepository. A null result is rejected before it can reach
 * any consumer. The factory stores only the module and the two providers.
 */
package com.evdaro.networktools.internal.di;

import com.evdaro.networktools.core.technician.usecases.SignalSourceRepository;
import com.evdaro.networktools.data.technician.SignalSourceService;
import com.evdaro.support.datastore.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSignalSourceRepositoryFactory implements Factory<SignalSourceRepository> {
  private final AppModule module;

  private final Provider<SignalSourceService> signalSourceServiceProvider;

  private final Provider<DataStore> dataStoreProvider;

  public AppModule_ProvideSignalSourceRepositoryFactory(AppModule module,
      Provider<SignalSourceService> signalSourceServiceProvider,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.signalSourceServiceProvider = signalSourceServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SignalSourceRepository get() {
    return provideInstance(module, signalSourceServiceProvider, dataStoreProvider);
  }

  /**
   * The service provider is asked first and the DataStore provider second, following Java's
   * left-to-right argument evaluation. A failure in either one stops the module call.
   */
  public static SignalSourceRepository provideInstance(AppModule module,
      Provider<SignalSourceService> signalSourceServiceProvider,
      Provider<DataStore> dataStoreProvider) {
    return proxyProvideSignalSourceRepository(module, signalSourceServiceProvider.get(), dataStoreProvider.get());
  }

  public static AppModule_ProvideSignalSourceRepositoryFactory create(AppModule module,
      Provider<SignalSourceService> signalSourceServiceProvider,
      Provider<DataStore> dataStoreProvider) {
    return new AppModule_ProvideSignalSourceRepositoryFactory(module, signalSourceServiceProvider, dataStoreProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static SignalSourceRepository proxyProvideSignalSourceRepository(AppModule instance,
      SignalSourceService signalSourceService, DataStore dataStore) {
    return Preconditions.checkNotNull(
        instance.provideSignalSourceRepository(signalSourceService, dataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
