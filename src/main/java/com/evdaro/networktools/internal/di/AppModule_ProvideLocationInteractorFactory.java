/*
 * Produces a LocationInteractor for the Dagger graph from two dependencies, a
 * SavedLocationRepository and a GpsInteractor. Both are resolved through their providers on each
 * get(). The resolved objects are then passed to AppModule.provideLocationInteractor, and a null
 * result is rejected. This class stores only the module and the two providers, never a built
 * object.
 */
package com.evdaro.networktools.internal.di;

import com.evdaro.networktools.core.location.GpsInteractor;
import com.evdaro.networktools.core.location.LocationInteractor;
import com.evdaro.networktools.core.location.SavedLocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationInteractorFactory implements Factory<LocationInteractor> {
  private final AppModule module;

  private final Provider<SavedLocationRepository> savedLocationRepositoryProvider;

  private final Provider<GpsInteractor> gpsInteractorProvider;

  public AppModule_ProvideLocationInteractorFactory(AppModule module,
      Provider<SavedLocationRepository> savedLocationRepositoryProvider,
      Provider<GpsInteractor> gpsInteractorProvider) {
    this.module = module;
    this.savedLocationRepositoryProvider = savedLocationRepositoryProvider;
    this.gpsInteractorProvider = gpsInteractorProvider;
  }

  @Override
  public LocationInteractor get() {
    return provideInstance(module, savedLocationRepositoryProvider, gpsInteractorProvider);
  }

  public static LocationInteractor provideInstance(AppModule module,
      Provider<SavedLocationRepository> savedLocationRepositoryProvider,
      Provider<GpsInteractor> gpsInteractorProvider) {
    // Java evaluates arguments left to right, so the repository provider is asked before the GPS
    // provider. If either provider throws, the module is never called.
    return proxyProvideLocationInteractor(module, savedLocationRepositoryProvider.get(), gpsInteractorProvider.get());
  }

  public static AppModule_ProvideLocationInteractorFactory create(AppModule module,
      Provider<SavedLocationRepository> savedLocationRepositoryProvider,
      Provider<GpsInteractor> gpsInteractorProvider) {
    return new AppModule_ProvideLocationInteractorFactory(module, savedLocationRepositoryProvider, gpsInteractorProvider);
  }

  public static LocationInteractor proxyProvideLocationInteractor(AppModule instance,
      SavedLocationRepository savedLocationRepository, GpsInteractor gpsInteractor) {
    // Converts a null from the module into NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideLocationInteractor(savedLocationRepository, gpsInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
