/*
 * Exposes DataModule.provideAppInfoInteractor(Context) to Dagger. Each get() resolves the Context
 * provider and passes the Context to the module method on the stored DataModule. The result is
 * checked for null before it is returned.
 */
package com.evdaro.networktools.data.internal.di;

import android.content.Context;

import com.evdaro.networktools.core.util.AppInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAppInfoInteractorFactory implements Factory<AppInfoInteractor> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideAppInfoInteractorFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfoInteractor get() {
    return provideInstance(module, contextProvider);
  }

  public static AppInfoInteractor provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved before the module method runs, so a failing Context provider stops
    // the call before DataModule is touched.
    return proxyProvideAppInfoInteractor(module, contextProvider.get());
  }

  public static DataModule_ProvideAppInfoInteractorFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideAppInfoInteractorFactory(module, contextProvider);
  }

  public static AppInfoInteractor proxyProvideAppInfoInteractor(DataModule instance,
      Context context) {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null return.
    return Preconditions.checkNotNull(instance.provideAppInfoInteractor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
