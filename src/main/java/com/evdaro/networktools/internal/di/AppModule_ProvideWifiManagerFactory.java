/*
 * Dagger factory that supplies a WifiManager from AppModule.provideWifiManager. get() calls
 * provideInstance, which takes a fresh Context from contextProvider and passes it, with the
 * module, to proxyProvideWifiManager. The result is not cached, so the module is asked on every
 * get(). create() builds the same factory as the constructor.
 */
package com.evdaro.networktools.internal.di;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideWifiManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provideInstance(module, contextProvider);
  }

  public static WifiManager provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    return proxyProvideWifiManager(module, contextProvider.get());
  }

  public static AppModule_ProvideWifiManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideWifiManagerFactory(module, contextProvider);
  }

  public static WifiManager proxyProvideWifiManager(AppModule instance, Context context) {
    // A null WifiManager from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideWifiManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
