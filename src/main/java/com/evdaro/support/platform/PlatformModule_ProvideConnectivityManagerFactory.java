/*
 * Wraps the module's provideConnectivityManager. A ConnectivityManager can be built from a Context
 * provider through get(), or from a Context directly through the static proxy, which
 * DaggerPlatformComponent uses. Nothing is cached; every request reaches the module again.
 */
package com.evdaro.support.platform;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideConnectivityManagerFactory
    implements Factory<ConnectivityManager> {

  private final PlatformModule module;
  private final Provider<Context> contextProvider;

  public PlatformModule_ProvideConnectivityManagerFactory(PlatformModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideInstance(module, contextProvider);
  }

  public static ConnectivityManager provideInstance(PlatformModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched when get() runs, not when the factory is created.
    return proxyProvideConnectivityManager(module, contextProvider.get());
  }

  public static PlatformModule_ProvideConnectivityManagerFactory create(PlatformModule module,
      Provider<Context> contextProvider) {
    return new PlatformModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager proxyProvideConnectivityManager(PlatformModule instance,
      Context context) {
    // A null ConnectivityManager from the module becomes a NullPointerException here instead of
    // reaching callers.
    return Preconditions.checkNotNull(instance.provideConnectivityManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
