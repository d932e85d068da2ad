/*
 * Hands out the Logger returned by AppModule.provideLogger on each get(). A null from the module
 * ends in NullPointerException.
 */
package com.evdaro.networktools.internal.di;

import com.evdaro.support.common.util.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLoggerFactory implements Factory<Logger> {
  private final AppModule module;

  public AppModule_ProvideLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return provideInstance(module);
  }

  public static Logger provideInstance(AppModule module) {
    return proxyProvideLogger(module);
  }

  public static AppModule_ProvideLoggerFactory create(AppModule module) {
    return new AppModule_ProvideLoggerFactory(module);
  }

  /**
   * The null check makes a null logger fail here, at injection time, instead of surfacing later
   * where it is used.
   */
  public static Logger proxyProvideLogger(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLogger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
