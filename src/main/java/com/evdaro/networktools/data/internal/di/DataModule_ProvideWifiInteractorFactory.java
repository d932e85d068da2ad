/*
 * Supplies a WifiInteractor to Dagger by taking an Android WifiManager and passing it to
 * DataModule.provideWifiInteractor. The get() method calls the static provideInstance, which takes
 * the WifiManager and calls the proxy. The proxy calls the module and throws a
 * NullPointerException with a fixed message if the result is null. The create() method builds the
 * factory for other wiring code, and no result is cached between calls.
 */
package com.evdaro.networktools.data.internal.di;

import android.net.wifi.WifiManager;

import com.evdaro.networktools.core.network.usecases.WifiInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideWifiInteractorFactory implements Factory<WifiInteractor> {
  private final DataModule module;

  private final Provider<WifiManager> wifiManagerProvider;

  public DataModule_ProvideWifiInteractorFactory(DataModule module,
      Provider<WifiManager> wifiManagerProvider) {
    this.module = module;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public WifiInteractor get() {
    return provideInstance(module, wifiManagerProvider);
  }

  public static WifiInteractor provideInstance(DataModule module,
      Provider<WifiManager> wifiManagerProvider) {
    return proxyProvideWifiInteractor(module, wifiManagerProvider.get());
  }

  public static DataModule_ProvideWifiInteractorFactory create(DataModule module,
      Provider<WifiManager> wifiManagerProvider) {
    return new DataModule_ProvideWifiInteractorFactory(module, wifiManagerProvider);
  }

  public static WifiInteractor proxyProvideWifiInteractor(DataModule instance,
      WifiManager wifiManager) {
    return Preconditions.checkNotNull(instance.provideWifiInteractor(wifiManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
