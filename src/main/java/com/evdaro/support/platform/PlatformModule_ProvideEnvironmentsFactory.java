/*
 * Exposes the module's list of Environment entries as a Factory with no inputs. Each get() calls
 * provideEnvironments again, and the proxy turns a null list into a NullPointerException. An empty
 * list passes the check unchanged.
 */
package com.evdaro.support.platform;

import com.evdaro.support.platform.core.environment.entities.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class PlatformModule_ProvideEnvironmentsFactory implements Factory<List<Environment>> {
  private final PlatformModule module;

  public PlatformModule_ProvideEnvironmentsFactory(PlatformModule module) {
    this.module = module;
  }

  @Override
  public List<Environment> get() {
    return provideInstance(module);
  }

  public static List<Environment> provideInstance(PlatformModule module) {
    return proxyProvideEnvironments(module);
  }

  public static PlatformModule_ProvideEnvironmentsFactory create(PlatformModule module) {
    return new PlatformModule_ProvideEnvironmentsFactory(module);
  }

  public static List<Environment> proxyProvideEnvironments(PlatformModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEnvironments(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
