/*
 * Injects a TechnicianDoneViewModel into a TechnicianDoneFragment that has already been
 * constructed. injectMembers pulls a view model from the stored provider, and
 * injectTechnicianDoneVM writes it into the fragment's technicianDoneVM field.
 */
package com.evdaro.networktools.view.ui.technician.done;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TechnicianDoneFragment_MembersInjector implements MembersInjector<TechnicianDoneFragment> {
  private final Provider<TechnicianDoneViewModel> technicianDoneVMProvider;

  public TechnicianDoneFragment_MembersInjector(
      Provider<TechnicianDoneViewModel> technicianDoneVMProvider) {
    this.technicianDoneVMProvider = technicianDoneVMProvider;
  }

  public static MembersInjector<TechnicianDoneFragment> create(
      Provider<TechnicianDoneViewModel> technicianDoneVMProvider) {
    return new TechnicianDoneFragment_MembersInjector(technicianDoneVMProvider);
  }

  @Override
  public void injectMembers(TechnicianDoneFragment instance) {
    // Each call asks the provider again, so injecting the same fragment twice replaces the field
    // with whatever the provider returns the second time.
    injectTechnicianDoneVM(instance, technicianDoneVMProvider.get());
  }

  public static void injectTechnicianDoneVM(TechnicianDoneFragment instance,
      TechnicianDoneViewModel technicianDoneVM) {
    instance.technicianDoneVM = technicianDoneVM;
  }
}
