/*
 * Fills the map field of an existing FindAddressActivity with a MapView taken from the provider.
 * injectMembers works on an instance constructed elsewhere, and each call asks the provider for a
 * MapView again.
 */
package com.evdaro.networktools.view.ui.address;

import com.evdaro.networktools.view.ui.address.map.MapView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindAddressActivity_MembersInjector implements MembersInjector<FindAddressActivity> {
  private final Provider<MapView> mapProvider;

  public FindAddressActivity_MembersInjector(Provider<MapView> mapProvider) {
    this.mapProvider = mapProvider;
  }

  public static MembersInjector<FindAddressActivity> create(Provider<MapView> mapProvider) {
    return new FindAddressActivity_MembersInjector(mapProvider);
  }

  @Override
  public void injectMembers(FindAddressActivity instance) {
    injectMap(instance, mapProvider.get());
  }

  public static void injectMap(FindAddressActivity instance, MapView map) {
    // Writes the field directly, so map must stay non-private and visible within this package.
    instance.map = map;
  }
}
