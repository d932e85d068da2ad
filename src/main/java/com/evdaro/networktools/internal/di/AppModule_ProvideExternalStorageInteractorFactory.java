/*
 * Supplies an ExternalStorageInteractor to the Dagger graph. Every get() goes through
 * provideInstance to AppModule.provideExternalStorageInteractor, and no result is kept in this
 * class.
 */
package com.evdaro.networktools.internal.di;

import com.evdaro.networktools.core.util.ExternalStorageInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideExternalStorageInteractorFactory implements Factory<ExternalStorageInteractor> {
  private final AppModule module;

  public AppModule_ProvideExternalStorageInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExternalStorageInteractor get() {
    return provideInstance(module);
  }

  public static ExternalStorageInteractor provideInstance(AppModule module) {
    return proxyProvideExternalStorageInteractor(module);
  }

  public static AppModule_ProvideExternalStorageInteractorFactory create(AppModule module) {
    return new AppModule_ProvideExternalStorageInteractorFactory(module);
  }

  /**
   * A null result from the module ends in NullPointerException carrying the message below, instead
   * of being returned.
   */
  public static ExternalStorageInteractor proxyProvideExternalStorageInteractor(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideExternalStorageInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
