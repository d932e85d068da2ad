/*
 * Supplies a PermissionsRepository to Dagger by taking a Context from its provider and passing it
 * to DataModule.providePermissionsRepository. The get() method forwards to the static
 * provideInstance, which takes the Context and calls the static proxy. The proxy calls the module
 * and throws a NullPointerException with a fixed message if the module returns null. No result is
 * kept, so each get() repeats the whole chain.
 */
package com.evdaro.networktools.data.internal.di;

import android.content.Context;

import com.evdaro.networktools.core.permissions.PermissionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePermissionsRepositoryFactory implements Factory<PermissionsRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidePermissionsRepositoryFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionsRepository get() {
    return provideInstance(module, contextProvider);
  }

  public static PermissionsRepository provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    // The Context is taken only here, when an instance is requested, not when the factory is
    // built.
    return proxyProvidePermissionsRepository(module, contextProvider.get());
  }

  public static DataModule_ProvidePermissionsRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePermissionsRepositoryFactory(module, contextProvider);
  }

  public static PermissionsRepository proxyProvidePermissionsRepository(DataModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providePermissionsRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
