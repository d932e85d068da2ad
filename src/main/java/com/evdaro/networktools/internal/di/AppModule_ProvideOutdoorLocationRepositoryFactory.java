/*
 * Builds an OutdoorLocationRepository for the Dagger graph on top of a DataStore. Each get() pulls
 * a DataStore from dataStoreProvider, hands it to AppModule.provideOutdoorLocationRepository, and
 * rejects a null result. The factory keeps only the module and the provider, so any sharing of the
 * DataStore or the repository is decided outside this class.
 */
package com.evdaro.networktools.internal.di;

import com.evdaro.networktools.core.technician.usecases.OutdoorLocationRepository;
import com.evdaro.support.datastore.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOutdoorLocationRepositoryFactory implements Factory<OutdoorLocationRepository> {
  private final AppModule module;

  private final Provider<DataStore> dataStoreProvider;

  public AppModule_ProvideOutdoorLocationRepositoryFactory(AppModule module,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public OutdoorLocationRepository get() {
    return provideInstance(module, dataStoreProvider);
  }

  /**
   * Resolves the DataStore here rather than in the constructor, so no DataStore is requested until
   * an instance is actually needed.
   */
  public static OutdoorLocationRepository provideInstance(AppModule module,
      Provider<DataStore> dataStoreProvider) {
    return proxyProvideOutdoorLocationRepository(module, dataStoreProvider.get());
  }

  public static AppModule_ProvideOutdoorLocationRepositoryFactory create(AppModule module,
      Provider<DataStore> dataStoreProvider) {
    return new AppModule_ProvideOutdoorLocationRepositoryFactory(module, dataStoreProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static OutdoorLocationRepository proxyProvideOutdoorLocationRepository(AppModule instance,
      DataStore dataStore) {
    return Preconditions.checkNotNull(
        instance.provideOutdoorLocationRepository(dataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
