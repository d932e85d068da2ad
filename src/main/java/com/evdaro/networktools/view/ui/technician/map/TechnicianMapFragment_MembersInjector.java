/*
 * Dagger members injector for TechnicianMapFragment that fills its map and technicianMapVM fields
 * after the fragment is constructed. injectMembers takes one value from each provider per call, so
 * each fragment gets whatever the providers hand out at that moment. The static inject methods
 * assign a single field directly, which needs the fields to be visible from this package.
 */
package com.evdaro.networktools.view.ui.technician.map;

import com.evdaro.networktools.view.ui.address.map.MapView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the map and view model fields on a fragment that already exists.
 */
public final class TechnicianMapFragment_MembersInjector implements MembersInjector<TechnicianMapFragment> {
  private final Provider<MapView> mapProvider;

  private final Provider<TechnicianMapViewModel> technicianMapVMProvider;

  public TechnicianMapFragment_MembersInjector(Provider<MapView> mapProvider,
      Provider<TechnicianMapViewModel> technicianMapVMProvider) {
    this.mapProvider = mapProvider;
    this.technicianMapVMProvider = technicianMapVMProvider;
  }

  public static MembersInjector<TechnicianMapFragment> create(Provider<MapView> mapProvider,
      Provider<TechnicianMapViewModel> technicianMapVMProvider) {
    return new TechnicianMapFragment_MembersInjector(mapProvider, technicianMapVMProvider);
  }

  @Override
  public void injectMembers(TechnicianMapFragment instance) {
    // The map field is set before the view model.
    injectMap(instance, mapProvider.get());
    injectTechnicianMapVM(instance, technicianMapVMProvider.get());
  }

  public static void injectMap(TechnicianMapFragment instance, MapView map) {
    instance.map = map;
  }

  public static void injectTechnicianMapVM(TechnicianMapFragment instance,
      TechnicianMapViewModel technicianMapVM) {
    instance.technicianMapVM = technicianMapVM;
  }
}
