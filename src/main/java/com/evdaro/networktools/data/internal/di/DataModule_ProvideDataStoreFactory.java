/*
 * Exposes DataModule.provideDataStore to Dagger, building a DataStore from an Android Context and
 * a Moshi instance. get() resolves the Context provider, then the Moshi provider, and hands both
 * to the module method on the stored DataModule. The result is returned after a null check.
 */
package com.evdaro.networktools.data.internal.di;

import android.content.Context;

import com.evdaro.support.datastore.DataStore;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDataStoreFactory implements Factory<DataStore> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideDataStoreFactory(DataModule module, Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DataStore get() {
    return provideInstance(module, contextProvider, moshiProvider);
  }

  public static DataStore provideInstance(DataModule module, Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    // This class caches nothing, so each get() calls provideDataStore again with freshly resolved
    // arguments.
    return proxyProvideDataStore(module, contextProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideDataStoreFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideDataStoreFactory(module, contextProvider, moshiProvider);
  }

  public static DataStore proxyProvideDataStore(DataModule instance, Context context, Moshi moshi) {
    // A null DataStore from the module surfaces as a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.provideDataStore(context, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
