/*
 * Supplies a ConnectivityChecker from PlatformModule.provideNetworkUtil, which takes a Context, a
 * ConnectivityManager and an OsInfo. The get method runs provideInstance, which resolves the three
 * providers in argument order and forwards the values to proxyProvideNetworkUtil. That method
 * null-checks the module's result. No checker is cached, so every get call builds through the
 * module again.
 */
package com.evdaro.support.platform;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evdaro.support.common.device.ConnectivityChecker;
import com.evdaro.support.common.device.OsInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideNetworkUtilFactory implements Factory<ConnectivityChecker> {
  private final PlatformModule module;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a provider rather than a value, so the manager is looked up only when a checker is
   * built.
   */
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<OsInfo> osInfoProvider;

  public PlatformModule_ProvideNetworkUtilFactory(PlatformModule module,
      Provider<Context> contextProvider, Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<OsInfo> osInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.osInfoProvider = osInfoProvider;
  }

  @Override
  public ConnectivityChecker get() {
    return provideInstance(module, contextProvider, connectivityManagerProvider, osInfoProvider);
  }

  public static ConnectivityChecker provideInstance(PlatformModule module,
      Provider<Context> contextProvider, Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<OsInfo> osInfoProvider) {
    // Resolution order is Context, then ConnectivityManager, then OsInfo. An exception from any
    // provider aborts the call before the module method is reached.
    return proxyProvideNetworkUtil(module, contextProvider.get(), connectivityManagerProvider.get(), osInfoProvider.get());
  }

  public static PlatformModule_ProvideNetworkUtilFactory create(PlatformModule module,
      Provider<Context> contextProvider, Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<OsInfo> osInfoProvider) {
    // Returns a new factory per call that holds the given module and providers unchanged.
    return new PlatformModule_ProvideNetworkUtilFactory(module, contextProvider, connectivityManagerProvider, osInfoProvider);
  }

  public static ConnectivityChecker proxyProvideNetworkUtil(PlatformModule instance, Context context,
      ConnectivityManager connectivityManager, OsInfo osInfo) {
    // Rejects a null checker with a NullPointerException, so the value returned from get is never
    // null.
    return Preconditions.checkNotNull(instance.provideNetworkUtil(context, connectivityManager, osInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
