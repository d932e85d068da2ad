/*
 * Builds MagInteractor objects for Dagger from a MagRepository provider held by the factory. get
 * passes that provider to provideInstance, while newMagInteractor takes a repository directly and
 * skips the provider.
 */
package com.evdaro.support.platform.core.authentication.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagInteractor_Factory implements Factory<MagInteractor> {
    private final Provider<MagRepository> repositoryProvider;

    public MagInteractor_Factory(Provider<MagRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MagInteractor get() {
        return provideInstance(this.repositoryProvider);
    }

    public static MagInteractor provideInstance(Provider<MagRepository> repositoryProvider) {
        // The provider is asked again on every call, so each interactor gets whatever repository
        // the provider yields at that moment.
        return new MagInteractor(repositoryProvider.get());
    }

    public static MagInteractor_Factory create(Provider<MagRepository> repositoryProvider) {
        return new MagInteractor_Factory(repositoryProvider);
    }

    public static MagInteractor newMagInteractor(MagRepository repository) {
        return new MagInteractor(repository);
    }
}
