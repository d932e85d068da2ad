/*
 * Supplies TelephonyManager instances by reading a Context from its provider and passing it to
 * AppModule.provideTelephonyManager, which must not return null. Each get call fetches the Context
 * just before the module method runs. Nothing is cached here, so the module alone decides whether
 * callers share one manager.
 */
package com.evdaro.networktools.internal.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideTelephonyManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideInstance(module, contextProvider);
  }

  public static TelephonyManager provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved on each request and not at construction, so creating this factory
    // never touches the Context provider.
    return proxyProvideTelephonyManager(module, contextProvider.get());
  }

  public static AppModule_ProvideTelephonyManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideTelephonyManagerFactory(module, contextProvider);
  }

  public static TelephonyManager proxyProvideTelephonyManager(AppModule instance, Context context) {
    // A null from the module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTelephonyManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
