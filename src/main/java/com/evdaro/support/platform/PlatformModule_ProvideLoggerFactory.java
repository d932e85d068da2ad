/*
 * Provides the module's Logger through a Factory that calls provideLogger on every get().
 * DaggerPlatformComponent wraps it in DoubleCheck, and that wrapper is what makes one Logger
 * shared per component; this class caches nothing.
 */
package com.evdaro.support.platform;

import com.evdaro.support.common.util.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformModule_ProvideLoggerFactory implements Factory<Logger> {
  private final PlatformModule module;

  public PlatformModule_ProvideLoggerFactory(PlatformModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return provideInstance(module);
  }

  public static Logger provideInstance(PlatformModule module) {
    return proxyProvideLogger(module);
  }

  public static PlatformModule_ProvideLoggerFactory create(PlatformModule module) {
    return new PlatformModule_ProvideLoggerFactory(module);
  }

  public static Logger proxyProvideLogger(PlatformModule instance) {
    // A null Logger throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLogger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
