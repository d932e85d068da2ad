/*
 * Produces MapView objects, each built around a PermissionsInteractor fetched from the held
 * provider when requested. get and provideInstance make a new MapView on every call. newMapView
 * does the same for a caller that already has an interactor.
 */
package com.evdaro.networktools.view.ui.address.map;

import com.evdaro.networktools.core.permissions.PermissionsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapView_Factory implements Factory<MapView> {
  private final Provider<PermissionsInteractor> permissionsInteractorProvider;

  public MapView_Factory(Provider<PermissionsInteractor> permissionsInteractorProvider) {
    this.permissionsInteractorProvider = permissionsInteractorProvider;
  }

  @Override
  public MapView get() {
    return provideInstance(permissionsInteractorProvider);
  }

  public static MapView provideInstance(
      Provider<PermissionsInteractor> permissionsInteractorProvider) {
    // The interactor is resolved per call, so each MapView gets whatever instance the provider
    // supplies at that moment.
    return new MapView(permissionsInteractorProvider.get());
  }

  public static MapView_Factory create(
      Provider<PermissionsInteractor> permissionsInteractorProvider) {
    return new MapView_Factory(permissionsInteractorProvider);
  }

  public static MapView newMapView(PermissionsInteractor permissionsInteractor) {
    return new MapView(permissionsInteractor);
  }
}
