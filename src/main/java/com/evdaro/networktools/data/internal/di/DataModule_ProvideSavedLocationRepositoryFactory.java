/*
 * Supplies a SavedLocationRepository to Dagger by taking a DataStore from its provider and passing
 * it to DataModule.provideSavedLocationRepository. Calls go from get() to provideInstance to the
 * static proxy. The proxy calls the module and throws a NullPointerException with a fixed message
 * if the result is null. No instance is stored, so each get() takes the DataStore and calls the
 * module again.
 */
package com.evdaro.networktools.data.internal.di;

import com.evdaro.networktools.core.location.SavedLocationRepository;
import com.evdaro.support.datastore.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSavedLocationRepositoryFactory implements Factory<SavedLocationRepository> {
  private final DataModule module;

  private final Provider<DataStore> dataStoreProvider;

  public DataModule_ProvideSavedLocationRepositoryFactory(DataModule module,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SavedLocationRepository get() {
    return provideInstance(module, dataStoreProvider);
  }

  public static SavedLocationRepository provideInstance(DataModule module,
      Provider<DataStore> dataStoreProvider) {
    return proxyProvideSavedLocationRepository(module, dataStoreProvider.get());
  }

  public static DataModule_ProvideSavedLocationRepositoryFactory create(DataModule module,
      Provider<DataStore> dataStoreProvider) {
    return new DataModule_ProvideSavedLocationRepositoryFactory(module, dataStoreProvider);
  }

  public static SavedLocationRepository proxyProvideSavedLocationRepository(DataModule instance,
      DataStore dataStore) {
    return Preconditions.checkNotNull(instance.provideSavedLocationRepository(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
