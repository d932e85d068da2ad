/*
 * Supplies a RetrofitClientInstance from PlatformModule.provideRetrofitClientInstance, feeding it
 * a Moshi instance, an EnvironmentRepository and an AuthenticationToken taken from providers. The
 * get method goes through provideInstance, which resolves the three providers in argument order
 * and passes the values to proxyProvideRetrofitClientInstance. That method rejects a null client
 * with a NullPointerException. Since nothing is cached, each get asks the token provider afresh,
 * so the module receives the token that provider returns at call time.
 */
package com.evdaro.support.platform;

import com.evdaro.support.platform.core.environment.EnvironmentRepository;
import com.evdaro.support.platform.data.service.AuthenticationToken;
import com.evdaro.support.platform.data.service.RetrofitClientInstance;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideRetrofitClientInstanceFactory implements Factory<RetrofitClientInstance> {
  private final PlatformModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<EnvironmentRepository> environmentRepositoryProvider;

  /**
   * Token source; it is read only when a client is built, not when the factory is created.
   */
  private final Provider<AuthenticationToken> authenticationTokenProvider;

  public PlatformModule_ProvideRetrofitClientInstanceFactory(PlatformModule module,
      Provider<Moshi> moshiProvider, Provider<EnvironmentRepository> environmentRepositoryProvider,
      Provider<AuthenticationToken> authenticationTokenProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
    this.authenticationTokenProvider = authenticationTokenProvider;
  }

  @Override
  public RetrofitClientInstance get() {
    return provideInstance(module, moshiProvider, environmentRepositoryProvider, authenticationTokenProvider);
  }

  public static RetrofitClientInstance provideInstance(PlatformModule module,
      Provider<Moshi> moshiProvider, Provider<EnvironmentRepository> environmentRepositoryProvider,
      Provider<AuthenticationToken> authenticationTokenProvider) {
    // Moshi is resolved first, then the environment repository, then the token. A provider that
    // throws stops the ones after it from being asked.
    return proxyProvideRetrofitClientInstance(module, moshiProvider.get(), environmentRepositoryProvider.get(), authenticationTokenProvider.get());
  }

  public static PlatformModule_ProvideRetrofitClientInstanceFactory create(PlatformModule module,
      Provider<Moshi> moshiProvider, Provider<EnvironmentRepository> environmentRepositoryProvider,
      Provider<AuthenticationToken> authenticationTokenProvider) {
    return new PlatformModule_ProvideRetrofitClientInstanceFactory(module, moshiProvider, environmentRepositoryProvider, authenticationTokenProvider);
  }

  public static RetrofitClientInstance proxyProvideRetrofitClientInstance(PlatformModule instance,
      Moshi moshi, EnvironmentRepository environmentRepository,
      AuthenticationToken authenticationToken) {
    // Null guard on the module's client; the message states that the provider method is not marked
    // nullable.
    return Preconditions.checkNotNull(instance.provideRetrofitClientInstance(moshi, environmentRepository, authenticationToken), "Cannot return null from a non-@Nullable @Provides method");
  }
}
