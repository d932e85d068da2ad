/*
 * Obtains a SensorManager for the Dagger graph by resolving a Context and passing it to
 * AppModule.provideSensorManager. The chain runs from get() through provideInstance to the proxy
 * method, which rejects a null result. Each call asks the module again.
 */
package com.evdaro.networktools.internal.di;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSensorManagerFactory implements Factory<SensorManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSensorManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorManager get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * Takes a fresh Context from contextProvider on every call.
   */
  public static SensorManager provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    return proxyProvideSensorManager(module, contextProvider.get());
  }

  public static AppModule_ProvideSensorManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSensorManagerFactory(module, contextProvider);
  }

  /**
   * A null SensorManager from the module turns into NullPointerException here, not at the point of
   * use.
   */
  public static SensorManager proxyProvideSensorManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSensorManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
