/*
 * Builds a FusedLocationProviderClient for the Dagger graph from a Context obtained through a
 * provider. The call chain is get(), then provideInstance, which resolves the Context, then the
 * proxy method, which calls the module and rejects null.
 */
package com.evdaro.networktools.internal.di;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFusedLocationProviderClientFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * Asks contextProvider for a Context on each call rather than holding one, so each result is
   * built from whatever that provider returns at that moment.
   */
  public static FusedLocationProviderClient provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    return proxyProvideFusedLocationProviderClient(module, contextProvider.get());
  }

  public static AppModule_ProvideFusedLocationProviderClientFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFusedLocationProviderClientFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static FusedLocationProviderClient proxyProvideFusedLocationProviderClient(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideFusedLocationProviderClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
