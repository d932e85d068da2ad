/*
 * Supplies a PermissionsInteractor by passing a Context and an OsInfo, both taken from providers,
 * to PlatformModule.providePermissionsInteractor. The get method hands off to provideInstance,
 * which resolves the two providers on every call. proxyProvidePermissionsInteractor then
 * null-checks what the module returns. Only the module and the providers are stored, so each get
 * yields whatever the module builds that time.
 */
package com.evdaro.support.platform;

import android.content.Context;

import com.evdaro.support.common.device.OsInfo;
import com.evdaro.support.platform.core.permissions.PermissionsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvidePermissionsInteractorFactory implements Factory<PermissionsInteractor> {
  private final PlatformModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OsInfo> osInfoProvider;

  public PlatformModule_ProvidePermissionsInteractorFactory(PlatformModule module,
      Provider<Context> contextProvider, Provider<OsInfo> osInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.osInfoProvider = osInfoProvider;
  }

  @Override
  public PermissionsInteractor get() {
    return provideInstance(module, contextProvider, osInfoProvider);
  }

  public static PermissionsInteractor provideInstance(PlatformModule module,
      Provider<Context> contextProvider, Provider<OsInfo> osInfoProvider) {
    // Context is requested before OsInfo, so if the Context provider throws, the OsInfo provider
    // is never called.
    return proxyProvidePermissionsInteractor(module, contextProvider.get(), osInfoProvider.get());
  }

  public static PlatformModule_ProvidePermissionsInteractorFactory create(PlatformModule module,
      Provider<Context> contextProvider, Provider<OsInfo> osInfoProvider) {
    return new PlatformModule_ProvidePermissionsInteractorFactory(module, contextProvider, osInfoProvider);
  }

  public static PermissionsInteractor proxyProvidePermissionsInteractor(PlatformModule instance,
      Context context, OsInfo osInfo) {
    // A null from the module is turned into a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.providePermissionsInteractor(context, osInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
