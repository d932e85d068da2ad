/*
 * Exposes DataModule.provideCellSignalInteractor to Dagger, combining a Logger, OsInfo,
 * CellInfoListener and SnrListener. The four dependencies are held as providers alongside the
 * module instance itself. get() passes them to provideInstance, which resolves each one, and then
 * to proxyProvideCellSignalInteractor, which calls the module and rejects a null result. create
 * builds the factory, while the proxy method can be called directly with ready objects to skip the
 * providers.
 */
package com.evdaro.networktools.data.internal.di;

import com.evdaro.networktools.core.network.usecases.CellSignalInteractor;
import com.evdaro.networktools.data.network.telephony.CellInfoListener;
import com.evdaro.networktools.data.network.telephony.SnrListener;
import com.evdaro.support.common.device.OsInfo;
import com.evdaro.support.common.util.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCellSignalInteractorFactory implements Factory<CellSignalInteractor> {
  /**
   * A plain instance rather than a provider: the provide method is an instance method invoked on
   * it, so the module is supplied when the factory is built.
   */
  private final DataModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<OsInfo> osInfoProvider;

  private final Provider<CellInfoListener> cellInfoListenerProvider;

  private final Provider<SnrListener> snrListenerProvider;

  public DataModule_ProvideCellSignalInteractorFactory(DataModule module,
      Provider<Logger> loggerProvider, Provider<OsInfo> osInfoProvider,
      Provider<CellInfoListener> cellInfoListenerProvider,
      Provider<SnrListener> snrListenerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.osInfoProvider = osInfoProvider;
    this.cellInfoListenerProvider = cellInfoListenerProvider;
    this.snrListenerProvider = snrListenerProvider;
  }

  @Override
  public CellSignalInteractor get() {
    return provideInstance(module, loggerProvider, osInfoProvider, cellInfoListenerProvider, snrListenerProvider);
  }

  public static CellSignalInteractor provideInstance(DataModule module,
      Provider<Logger> loggerProvider, Provider<OsInfo> osInfoProvider,
      Provider<CellInfoListener> cellInfoListenerProvider,
      Provider<SnrListener> snrListenerProvider) {
    // Providers are resolved left to right: logger, OS info, cell-info listener, then SNR
    // listener. An exception from any one of them skips the remaining ones and the module call.
    return proxyProvideCellSignalInteractor(module, loggerProvider.get(), osInfoProvider.get(), cellInfoListenerProvider.get(), snrListenerProvider.get());
  }

  public static DataModule_ProvideCellSignalInteractorFactory create(DataModule module,
      Provider<Logger> loggerProvider, Provider<OsInfo> osInfoProvider,
      Provider<CellInfoListener> cellInfoListenerProvider,
      Provider<SnrListener> snrListenerProvider) {
    return new DataModule_ProvideCellSignalInteractorFactory(module, loggerProvider, osInfoProvider, cellInfoListenerProvider, snrListenerProvider);
  }

  public static CellSignalInteractor proxyProvideCellSignalInteractor(DataModule instance,
      Logger logger, OsInfo osInfo, CellInfoListener cellInfoListener, SnrListener snrListener) {
    // If the module returns null, get() throws NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(instance.provideCellSignalInteractor(logger, osInfo, cellInfoListener, snrListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
