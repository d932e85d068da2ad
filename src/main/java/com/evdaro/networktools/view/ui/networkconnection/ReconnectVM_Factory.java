/*
 * Creates ReconnectVM objects from two providers. get() resolves a CellSignalInteractor and then a
 * SettingsInteractor, and hands both to the ReconnectVM constructor, producing a new view model on
 * each call. create builds the factory from providers, and newReconnectVM constructs the view
 * model directly from values already in hand.
 */
package com.evdaro.networktools.view.ui.networkconnection;

import com.evdaro.networktools.core.network.usecases.CellSignalInteractor;
import com.evdaro.networktools.core.network.usecases.SettingsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReconnectVM_Factory implements Factory<ReconnectVM> {
  private final Provider<CellSignalInteractor> cellSignalInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  public ReconnectVM_Factory(Provider<CellSignalInteractor> cellSignalInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    this.cellSignalInteractorProvider = cellSignalInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  @Override
  public ReconnectVM get() {
    return provideInstance(cellSignalInteractorProvider, settingsInteractorProvider);
  }

  public static ReconnectVM provideInstance(
      Provider<CellSignalInteractor> cellSignalInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    // Arguments are evaluated left to right, so the cell-signal provider is called before the
    // settings provider, and an exception from the first skips the second.
    return new ReconnectVM(cellSignalInteractorProvider.get(), settingsInteractorProvider.get());
  }

  public static ReconnectVM_Factory create(
      Provider<CellSignalInteractor> cellSignalInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    return new ReconnectVM_Factory(cellSignalInteractorProvider, settingsInteractorProvider);
  }

  public static ReconnectVM newReconnectVM(CellSignalInteractor cellSignalInteractor,
      SettingsInteractor settingsInteractor) {
    return new ReconnectVM(cellSignalInteractor, settingsInteractor);
  }
}
