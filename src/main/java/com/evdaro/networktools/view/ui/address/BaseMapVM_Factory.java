/*
 * Builds BaseMapVM objects, each from a LocationInteractor pulled from the held provider when the
 * request is made. get routes through provideInstance, which constructs a new view model on every
 * call. newBaseMapVM lets a caller that already holds an interactor skip the provider.
 */
package com.evdaro.networktools.view.ui.address;

import com.evdaro.networktools.core.location.LocationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseMapVM_Factory implements Factory<BaseMapVM> {
  private final Provider<LocationInteractor> locationInteractorProvider;

  public BaseMapVM_Factory(Provider<LocationInteractor> locationInteractorProvider) {
    this.locationInteractorProvider = locationInteractorProvider;
  }

  @Override
  public BaseMapVM get() {
    return provideInstance(locationInteractorProvider);
  }

  public static BaseMapVM provideInstance(Provider<LocationInteractor> locationInteractorProvider) {
    // No caching, so two get calls yield two separate BaseMapVM instances.
    return new BaseMapVM(locationInteractorProvider.get());
  }

  public static BaseMapVM_Factory create(Provider<LocationInteractor> locationInteractorProvider) {
    return new BaseMapVM_Factory(locationInteractorProvider);
  }

  public static BaseMapVM newBaseMapVM(LocationInteractor locationInteractor) {
    return new BaseMapVM(locationInteractor);
  }
}
