/*
 * Creates a Geocoder for the Dagger graph by resolving a Context and passing it to
 * AppModule.provideGeocoder. The module is called again on every get(), since this class holds no
 * instance.
 */
package com.evdaro.networktools.internal.di;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideGeocoderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Geocoder get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * The Context comes from contextProvider at call time, not at construction.
   */
  public static Geocoder provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvideGeocoder(module, contextProvider.get());
  }

  public static AppModule_ProvideGeocoderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideGeocoderFactory(module, contextProvider);
  }

  /**
   * Fails with NullPointerException and the message below when the module returns null.
   */
  public static Geocoder proxyProvideGeocoder(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideGeocoder(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
