/*
 * Supplies an EnvironmentRepository that the module builds from a DataStore and a list of
 * Environment entries, both read from providers. In DaggerPlatformComponent this factory sits
 * inside DoubleCheck, so its get() runs at most once per component. The DataStore and list read at
 * that point stay fixed for the repository's lifetime.
 */
package com.evdaro.support.platform;

import com.evdaro.support.datastore.DataStore;
import com.evdaro.support.platform.core.environment.EnvironmentRepository;
import com.evdaro.support.platform.core.environment.entities.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class PlatformModule_ProvideEnvironmentRepositoryFactory implements Factory<EnvironmentRepository> {
  private final PlatformModule module;

  /**
   * Held as a provider rather than an instance, so no DataStore is built until get() runs.
   */
  private final Provider<DataStore> dataStoreProvider;

  /**
   * The list the module combines with the DataStore; the component backs it with the module's
   * provideEnvironments.
   */
  private final Provider<List<Environment>> environmentsProvider;

  public PlatformModule_ProvideEnvironmentRepositoryFactory(
      PlatformModule module,
      Provider<DataStore> dataStoreProvider, Provider<List<Environment>> environmentsProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.environmentsProvider = environmentsProvider;
  }

  @Override
  public EnvironmentRepository get() {
    return provideInstance(module, dataStoreProvider, environmentsProvider);
  }

  public static EnvironmentRepository provideInstance(
      PlatformModule module,
      Provider<DataStore> dataStoreProvider,
      Provider<List<Environment>> environmentsProvider) {
    // Reads each provider exactly once per call, the DataStore first.
    return proxyProvideEnvironmentRepository(
        module,
        dataStoreProvider.get(),
        environmentsProvider.get());
  }

  public static PlatformModule_ProvideEnvironmentRepositoryFactory create(
      PlatformModule module,
      Provider<DataStore> dataStoreProvider,
      Provider<List<Environment>> environmentsProvider) {
    // Only stores the providers; nothing is read until get().
    return new PlatformModule_ProvideEnvironmentRepositoryFactory(
        module,
        dataStoreProvider,
        environmentsProvider);
  }

  public static EnvironmentRepository proxyProvideEnvironmentRepository(
      PlatformModule instance, DataStore dataStore, List<Environment> environments) {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideEnvironmentRepository(dataStore, environments),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
