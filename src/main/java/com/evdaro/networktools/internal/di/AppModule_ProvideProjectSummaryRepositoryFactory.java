/*
 * Builds a ProjectSummaryRepository for the Dagger graph from a DataStore. Each get() takes a
 * DataStore from dataStoreProvider, passes it to AppModule.provideProjectSummaryRepository, and
 * rejects a null result. Only the module and the provider are stored here, so how often objects
 * are shared is decided by the graph, not by this class.
 */
package com.evdaro.networktools.internal.di;

import com.evdaro.networktools.core.technician.usecases.ProjectSummaryRepository;
import com.evdaro.support.datastore.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProjectSummaryRepositoryFactory implements Factory<ProjectSummaryRepository> {
  private final AppModule module;

  private final Provider<DataStore> dataStoreProvider;

  public AppModule_ProvideProjectSummaryRepositoryFactory(AppModule module,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ProjectSummaryRepository get() {
    return provideInstance(module, dataStoreProvider);
  }

  /**
   * Resolves the DataStore at call time, so constructing the factory requests nothing.
   */
  public static ProjectSummaryRepository provideInstance(AppModule module,
      Provider<DataStore> dataStoreProvider) {
    return proxyProvideProjectSummaryRepository(module, dataStoreProvider.get());
  }

  public static AppModule_ProvideProjectSummaryRepositoryFactory create(AppModule module,
      Provider<DataStore> dataStoreProvider) {
    return new AppModule_ProvideProjectSummaryRepositoryFactory(module, dataStoreProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static ProjectSummaryRepository proxyProvideProjectSummaryRepository(AppModule instance,
      DataStore dataStore) {
    return Preconditions.checkNotNull(
        instance.provideProjectSummaryRepository(dataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
