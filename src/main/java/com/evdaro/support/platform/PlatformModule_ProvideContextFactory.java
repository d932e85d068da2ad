/*
 * Dagger factory for the Context that PlatformModule provides. get() calls provideInstance, which
 * calls proxyProvideContext, and create() builds the same factory as the constructor.
 */
package com.evdaro.support.platform;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped: every get() calls provideContext, which returns the module's application context.
 */
public final class PlatformModule_ProvideContextFactory implements Factory<Context> {
  private final PlatformModule module;

  public PlatformModule_ProvideContextFactory(PlatformModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(PlatformModule module) {
    return proxyProvideContext(module);
  }

  public static PlatformModule_ProvideContextFactory create(PlatformModule module) {
    return new PlatformModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(PlatformModule instance) {
    // A null from provideContext throws NullPointerException with this message instead of reaching
    // an injection site.
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
