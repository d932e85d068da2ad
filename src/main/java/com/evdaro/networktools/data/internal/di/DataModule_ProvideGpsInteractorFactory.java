/*
 * Exposes DataModule.provideGpsInteractor to Dagger, pairing a Play services
 * FusedLocationProviderClient with an Android Geocoder. Both arrive as providers next to the
 * stored module. get() routes through provideInstance, which resolves the location client and then
 * the geocoder, and then proxyProvideGpsInteractor, which calls the module and throws on a null
 * result.
 */
package com.evdaro.networktools.data.internal.di;

import android.location.Geocoder;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.evdaro.networktools.core.location.GpsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideGpsInteractorFactory implements Factory<GpsInteractor> {
  private final DataModule module;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<Geocoder> geocoderProvider;

  public DataModule_ProvideGpsInteractorFactory(DataModule module,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<Geocoder> geocoderProvider) {
    this.module = module;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public GpsInteractor get() {
    return provideInstance(module, fusedLocationProviderClientProvider, geocoderProvider);
  }

  public static GpsInteractor provideInstance(DataModule module,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<Geocoder> geocoderProvider) {
    // The location client is resolved first and the geocoder second; if the first provider throws,
    // the geocoder provider is never asked and the module method is not called.
    return proxyProvideGpsInteractor(module, fusedLocationProviderClientProvider.get(), geocoderProvider.get());
  }

  public static DataModule_ProvideGpsInteractorFactory create(DataModule module,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<Geocoder> geocoderProvider) {
    return new DataModule_ProvideGpsInteractorFactory(module, fusedLocationProviderClientProvider, geocoderProvider);
  }

  /**
   * Usable without the factory when both collaborators already exist; the same null check applies
   * to the module's result.
   */
  public static GpsInteractor proxyProvideGpsInteractor(DataModule instance,
      FusedLocationProviderClient fusedLocationProviderClient, Geocoder geocoder) {
    return Preconditions.checkNotNull(instance.provideGpsInteractor(fusedLocationProviderClient, geocoder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
