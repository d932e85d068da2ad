/*
 * Supplies the Preferences object to Dagger by taking a Context and passing it to
 * DataModule.providePreferences. The get() method calls provideInstance, which takes the Context
 * and calls the proxy. The proxy throws a NullPointerException if the module returns null. Because
 * create() and the proxy are static, other wiring code can use the chain without a factory
 * instance, and nothing is cached between calls.
 */
package com.evdaro.networktools.data.internal.di;

import android.content.Context;

import com.evdaro.support.common.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidePreferencesFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    return provideInstance(module, contextProvider);
  }

  public static Preferences provideInstance(DataModule module, Provider<Context> contextProvider) {
    return proxyProvidePreferences(module, contextProvider.get());
  }

  public static DataModule_ProvidePreferencesFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePreferencesFactory(module, contextProvider);
  }

  public static Preferences proxyProvidePreferences(DataModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
