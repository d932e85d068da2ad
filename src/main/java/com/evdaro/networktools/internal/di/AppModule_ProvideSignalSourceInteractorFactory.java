/*
 * Produces a SignalSourceInteractor for the Dagger graph from a SignalSourceRepository. Each get()
 * resolves the repository through its provider, passes it to
 * AppModule.provideSignalSourceInteractor, and checks the result for null. The repository itself
 * may come from another factory such as the one that builds SignalSourceRepository, depending on
 * how the graph wires the provider.
 */
package com.evdaro.networktools.internal.di;

import com.evdaro.networktools.core.technician.usecases.SignalSourceInteractor;
import com.evdaro.networktools.core.technician.usecases.SignalSourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSignalSourceInteractorFactory implements Factory<SignalSourceInteractor> {
  private final AppModule module;

  private final Provider<SignalSourceRepository> signalSourceRepositoryProvider;

  public AppModule_ProvideSignalSourceInteractorFactory(AppModule module,
      Provider<SignalSourceRepository> signalSourceRepositoryProvider) {
    this.module = module;
    this.signalSourceRepositoryProvider = signalSourceRepositoryProvider;
  }

  @Override
  public SignalSourceInteractor get() {
    return provideInstance(module, signalSourceRepositoryProvider);
  }

  /**
   * Resolves the repository per call. Whether the same repository is reused across calls depends
   * on the provider passed in, not on this method.
   */
  public static SignalSourceInteractor provideInstance(AppModule module,
      Provider<SignalSourceRepository> signalSourceRepositoryProvider) {
    return proxyProvideSignalSourceInteractor(module, signalSourceRepositoryProvider.get());
  }

  public static AppModule_ProvideSignalSourceInteractorFactory create(AppModule module,
      Provider<SignalSourceRepository> signalSourceRepositoryProvider) {
    return new AppModule_ProvideSignalSourceInteractorFactory(module, signalSourceRepositoryProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static SignalSourceInteractor proxyProvideSignalSourceInteractor(AppModule instance,
      SignalSourceRepository signalSourceRepository) {
    return Preconditions.checkNotNull(
        instance.provideSignalSourceInteractor(signalSourceRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
