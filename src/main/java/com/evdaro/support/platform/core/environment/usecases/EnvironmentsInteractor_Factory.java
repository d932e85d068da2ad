/*
 * Builds EnvironmentsInteractor objects for Dagger. Each factory keeps an EnvironmentRepository
 * provider and get delegates to provideInstance, while the static methods let callers create the
 * factory or an interactor without an instance.
 */
package com.evdaro.support.platform.core.environment.usecases;

import com.evdaro.support.platform.core.environment.EnvironmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentsInteractor_Factory implements Factory<EnvironmentsInteractor> {
    private final Provider<EnvironmentRepository> repositoryProvider;

    public EnvironmentsInteractor_Factory(Provider<EnvironmentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EnvironmentsInteractor get() {
        return provideInstance(this.repositoryProvider);
    }

    public static EnvironmentsInteractor provideInstance(Provider<EnvironmentRepository> repositoryProvider) {
        // A new interactor is made on every call, with the repository fetched from the provider at
        // that moment; nothing is cached here.
        return new EnvironmentsInteractor(repositoryProvider.get());
    }

    public static EnvironmentsInteractor_Factory create(Provider<EnvironmentRepository> repositoryProvider) {
        return new EnvironmentsInteractor_Factory(repositoryProvider);
    }

    /**
     * Takes a repository that is already resolved, for callers that do not hold a provider.
     */
    public static EnvironmentsInteractor newEnvironmentsInteractor(EnvironmentRepository repository) {
        return new EnvironmentsInteractor(repository);
    }
}
