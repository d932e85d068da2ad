/*
 * Supplies an AuthenticationAPIService to the Dagger graph by calling
 * AppModule.provideAuthenticationService on every get(). Nothing is cached in this class, so any
 * reuse of the instance depends on the module or on a wrapping provider.
 */
package com.evdaro.networktools.internal.di;

import com.evdaro.networktools.data.authentication.internal.AuthenticationAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthenticationServiceFactory implements Factory<AuthenticationAPIService> {
  private final AppModule module;

  public AppModule_ProvideAuthenticationServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationAPIService get() {
    return provideInstance(module);
  }

  public static AuthenticationAPIService provideInstance(AppModule module) {
    return proxyProvideAuthenticationService(module);
  }

  public static AppModule_ProvideAuthenticationServiceFactory create(AppModule module) {
    return new AppModule_ProvideAuthenticationServiceFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null, so get() never hands
   * out null.
   */
  public static AuthenticationAPIService proxyProvideAuthenticationService(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAuthenticationService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
