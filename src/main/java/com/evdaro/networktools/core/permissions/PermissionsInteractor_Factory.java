/*
 * Supplies PermissionsInteractor objects to Dagger: each get() resolves the PermissionsRepository
 * provider and constructs a new interactor around the result.
 */
package com.evdaro.networktools.core.permissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsInteractor_Factory implements Factory<PermissionsInteractor> {
  private final Provider<PermissionsRepository> repositoryProvider;

  public PermissionsInteractor_Factory(Provider<PermissionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PermissionsInteractor get() {
    return provideInstance(repositoryProvider);
  }

  public static PermissionsInteractor provideInstance(
      Provider<PermissionsRepository> repositoryProvider) {
    return new PermissionsInteractor(repositoryProvider.get());
  }

  public static PermissionsInteractor_Factory create(
      Provider<PermissionsRepository> repositoryProvider) {
    return new PermissionsInteractor_Factory(repositoryProvider);
  }

  /**
   * Direct path for callers that already hold a repository; it touches no provider and passes the
   * repository straight to the constructor.
   */
  public static PermissionsInteractor newPermissionsInteractor(
      PermissionsRepository repository) {
    return new PermissionsInteractor(repository);
  }
}
