/*
 * Supplies ChooseTestPlaceVM instances built from an Android Context and a WifiInteractor. get()
 * pulls one value from each stored provider via provideInstance, and newChooseTestPlaceVM builds
 * the view model from values the caller already has.
 */
package com.evdaro.networktools.view.ui.speedtest;

import android.content.Context;

import com.evdaro.networktools.core.network.usecases.WifiInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseTestPlaceVM_Factory implements Factory<ChooseTestPlaceVM> {
  /**
   * Named after the mContext parameter used by newChooseTestPlaceVM; the Context is looked up only
   * when get() runs, not when the factory is built.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<WifiInteractor> wifiInteractorProvider;

  public ChooseTestPlaceVM_Factory(Provider<Context> mContextProvider,
      Provider<WifiInteractor> wifiInteractorProvider) {
    this.mContextProvider = mContextProvider;
    this.wifiInteractorProvider = wifiInteractorProvider;
  }

  @Override
  public ChooseTestPlaceVM get() {
    return provideInstance(mContextProvider, wifiInteractorProvider);
  }

  public static ChooseTestPlaceVM provideInstance(Provider<Context> mContextProvider,
      Provider<WifiInteractor> wifiInteractorProvider) {
    return new ChooseTestPlaceVM(mContextProvider.get(), wifiInteractorProvider.get());
  }

  public static ChooseTestPlaceVM_Factory create(Provider<Context> mContextProvider,
      Provider<WifiInteractor> wifiInteractorProvider) {
    return new ChooseTestPlaceVM_Factory(mContextProvider, wifiInteractorProvider);
  }

  public static ChooseTestPlaceVM newChooseTestPlaceVM(Context mContext,
      WifiInteractor wifiInteractor) {
    return new ChooseTestPlaceVM(mContext, wifiInteractor);
  }
}
