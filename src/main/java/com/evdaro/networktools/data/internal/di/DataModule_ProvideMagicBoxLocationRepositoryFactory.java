/*
 * Supplies a MagicBoxLocationRepository to Dagger by taking a DataStore from its provider and
 * passing it to DataModule.provideMagicBoxLocationRepository. The get() method calls the static
 * provideInstance, which takes the DataStore and calls the static proxy. The proxy turns a null
 * result from the module into a NullPointerException. The create() method builds the factory for
 * other wiring code.
 */
package com.evdaro.networktools.data.internal.di;

import com.evdaro.networktools.core.network.MagicBoxLocationRepository;
import com.evdaro.support.datastore.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMagicBoxLocationRepositoryFactory implements Factory<MagicBoxLocationRepository> {
  private final DataModule module;

  /**
   * The DataStore is taken on each get() rather than at construction. The store is therefore not
   * resolved until a repository is first requested.
   */
  private final Provider<DataStore> dataStoreProvider;

  public DataModule_ProvideMagicBoxLocationRepositoryFactory(DataModule module,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public MagicBoxLocationRepository get() {
    return provideInstance(module, dataStoreProvider);
  }

  public static MagicBoxLocationRepository provideInstance(DataModule module,
      Provider<DataStore> dataStoreProvider) {
    return proxyProvideMagicBoxLocationRepository(module, dataStoreProvider.get());
  }

  public static DataModule_ProvideMagicBoxLocationRepositoryFactory create(DataModule module,
      Provider<DataStore> dataStoreProvider) {
    return new DataModule_ProvideMagicBoxLocationRepositoryFactory(module, dataStoreProvider);
  }

  public static MagicBoxLocationRepository proxyProvideMagicBoxLocationRepository(DataModule instance,
      DataStore dataStore) {
    return Preconditions.checkNotNull(instance.provideMagicBoxLocationRepository(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
