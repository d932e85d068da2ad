/*
 * Supplies a SettingsInteractor to Dagger by taking a Context and a ContentResolver and passing
 * both to DataModule.provideSettingsInteractor. The get() method forwards the stored providers to
 * provideInstance, which takes their values and calls the static proxy. The proxy calls the module
 * and throws a NullPointerException if the result is null. The ContentResolver comes through its
 * own provider and is not read from the Context here, so the two are wired separately.
 */
package com.evdaro.networktools.data.internal.di;

import android.content.ContentResolver;
import android.content.Context;

import com.evdaro.networktools.core.network.usecases.SettingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public DataModule_ProvideSettingsInteractorFactory(DataModule module,
      Provider<Context> contextProvider, Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideInstance(module, contextProvider, contentResolverProvider);
  }

  public static SettingsInteractor provideInstance(DataModule module,
      Provider<Context> contextProvider, Provider<ContentResolver> contentResolverProvider) {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // ContentResolver provider. If the first throws, the second is never asked.
    return proxyProvideSettingsInteractor(module, contextProvider.get(), contentResolverProvider.get());
  }

  public static DataModule_ProvideSettingsInteractorFactory create(
      DataModule module, Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new DataModule_ProvideSettingsInteractorFactory(module, contextProvider, contentResolverProvider);
  }

  public static SettingsInteractor proxyProvideSettingsInteractor(DataModule instance,
      Context context, ContentResolver contentResolver) {
    return Preconditions.checkNotNull(instance.provideSettingsInteractor(context, contentResolver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
