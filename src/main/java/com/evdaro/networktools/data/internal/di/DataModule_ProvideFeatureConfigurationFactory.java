/*
 * Supplies a FeatureConfiguration for dependency injection: get takes the Context from its
 * provider and hands it to the module's provideFeatureConfiguration, refusing a null result.
 */
package com.evdaro.networktools.data.internal.di;

import android.content.Context;

import com.evdaro.networktools.utils.FeatureConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFeatureConfigurationFactory implements Factory<FeatureConfiguration> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideFeatureConfigurationFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureConfiguration get() {
    // Nothing is cached here, so each get call asks the module for a value again.
    return provideInstance(module, contextProvider);
  }

  public static FeatureConfiguration provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    // The Context is looked up only when an instance is requested, not when the factory is built.
    return proxyProvideFeatureConfiguration(module, contextProvider.get());
  }

  public static DataModule_ProvideFeatureConfigurationFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideFeatureConfigurationFactory(module, contextProvider);
  }

  public static FeatureConfiguration proxyProvideFeatureConfiguration(DataModule instance,
      Context context) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.provideFeatureConfiguration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
