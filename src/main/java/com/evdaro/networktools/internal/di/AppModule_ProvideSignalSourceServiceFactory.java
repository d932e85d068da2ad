/*
 * Supplies SignalSourceService instances by calling AppModule.provideSignalSourceService on every
 * request and rejecting a null result. get, provideInstance and proxyProvideSignalSourceService
 * form one chain, so each call reaches the module method again and nothing is cached here.
 */
package com.evdaro.networktools.internal.di;

import com.evdaro.networktools.data.technician.SignalSourceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSignalSourceServiceFactory implements Factory<SignalSourceService> {
  private final AppModule module;

  public AppModule_ProvideSignalSourceServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SignalSourceService get() {
    return provideInstance(module);
  }

  public static SignalSourceService provideInstance(AppModule module) {
    return proxyProvideSignalSourceService(module);
  }

  public static AppModule_ProvideSignalSourceServiceFactory create(AppModule module) {
    return new AppModule_ProvideSignalSourceServiceFactory(module);
  }

  public static SignalSourceService proxyProvideSignalSourceService(AppModule instance) {
    // A null from the module method makes checkNotNull throw a NullPointerException carrying this
    // message, so a null never reaches the caller.
    return Preconditions.checkNotNull(instance.provideSignalSourceService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
