/*
 * Supplies a Navigator to the Dagger graph. get() resolves a Context from contextProvider and
 * passes it to AppModule.provideNavigator, and the result is checked for null. Every call repeats
 * the whole chain, because nothing is cached here.
 */
package com.evdaro.networktools.internal.di;

import android.content.Context;

import com.evdaro.networktools.view.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNavigatorFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * The Context is looked up at call time, so each Navigator is built from whatever the provider
   * returns then.
   */
  public static Navigator provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvideNavigator(module, contextProvider.get());
  }

  public static AppModule_ProvideNavigatorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNavigatorFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static Navigator proxyProvideNavigator(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideNavigator(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
