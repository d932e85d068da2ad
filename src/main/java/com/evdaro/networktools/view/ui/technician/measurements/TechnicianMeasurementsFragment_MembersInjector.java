/*
 * Dagger members injector for TechnicianMeasurementsFragment. injectMembers takes a value from the
 * provider on every call and assigns it through the static injectTechnicianMeasurementsVm. That
 * method writes the field directly, so the field must be visible from this package. create() and
 * the constructor build the same injector.
 */
package com.evdaro.networktools.view.ui.technician.measurements;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view model field on a fragment that already exists.
 */
public final class TechnicianMeasurementsFragment_MembersInjector
    implements MembersInjector<TechnicianMeasurementsFragment> {
  private final Provider<TechnicianMeasurementsViewModel> technicianMeasurementsVmProvider;

  public TechnicianMeasurementsFragment_MembersInjector(
      Provider<TechnicianMeasurementsViewModel> technicianMeasurementsVmProvider) {
    this.technicianMeasurementsVmProvider = technicianMeasurementsVmProvider;
  }

  public static MembersInjector<TechnicianMeasurementsFragment> create(
      Provider<TechnicianMeasurementsViewModel> technicianMeasurementsVmProvider) {
    return new TechnicianMeasurementsFragment_MembersInjector(technicianMeasurementsVmProvider);
  }

  @Override
  public void injectMembers(TechnicianMeasurementsFragment instance) {
    injectTechnicianMeasurementsVm(instance, technicianMeasurementsVmProvider.get());
  }

  public static void injectTechnicianMeasurementsVm(TechnicianMeasurementsFragment instance,
      TechnicianMeasurementsViewModel technicianMeasurementsVm) {
    // Overwrites any view model already in the field.
    instance.technicianMeasurementsVm = technicianMeasurementsVm;
  }
}
