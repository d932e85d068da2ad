/*
 * Supplies a NetworkConnectivity by calling PlatformModule.provideNetworkLogger with a Context
 * taken from a provider. The get method hands off to provideInstance, which resolves the Context
 * on each call and passes it to proxyProvideNetworkLogger, where a null result becomes a
 * NullPointerException.
 */
package com.evdaro.support.platform;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.lorrara.networkconnectivity.lib.NetworkConnectivity;

public final class PlatformModule_ProvideNetworkLoggerFactory implements Factory<NetworkConnectivity> {
  private final PlatformModule module;

  private final Provider<Context> contextProvider;

  public PlatformModule_ProvideNetworkLoggerFactory(PlatformModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectivity get() {
    return provideInstance(module, contextProvider);
  }

  public static NetworkConnectivity provideInstance(PlatformModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched when an instance is requested, not when the factory is made, so the
    // module receives whatever the provider returns at that moment.
    return proxyProvideNetworkLogger(module, contextProvider.get());
  }

  public static PlatformModule_ProvideNetworkLoggerFactory create(PlatformModule module,
      Provider<Context> contextProvider) {
    return new PlatformModule_ProvideNetworkLoggerFactory(module, contextProvider);
  }

  public static NetworkConnectivity proxyProvideNetworkLogger(PlatformModule instance,
      Context context) {
    // Null check on the module's result; callers of get never receive null from this path.
    return Preconditions.checkNotNull(instance.provideNetworkLogger(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
