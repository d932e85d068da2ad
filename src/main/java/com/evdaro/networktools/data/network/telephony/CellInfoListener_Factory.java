/*
 * Builds CellInfoListener objects for Dagger from a Logger and a TelephonyManager that come from
 * providers. create() wraps the two providers in a factory, and each get() then asks both
 * providers for values and passes them to the constructor. Whether those dependencies are shared
 * between listeners depends on how the providers themselves are scoped.
 */
package com.evdaro.networktools.data.network.telephony;

import android.telephony.TelephonyManager;

import com.evdaro.support.common.util.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CellInfoListener_Factory implements Factory<CellInfoListener> {
  private final Provider<Logger> loggerProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  public CellInfoListener_Factory(Provider<Logger> loggerProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public CellInfoListener get() {
    return provideInstance(loggerProvider, telephonyManagerProvider);
  }

  public static CellInfoListener provideInstance(Provider<Logger> loggerProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    // The logger provider is asked before the telephony provider, which matches the constructor's
    // argument order.
    return new CellInfoListener(loggerProvider.get(), telephonyManagerProvider.get());
  }

  public static CellInfoListener_Factory create(Provider<Logger> loggerProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new CellInfoListener_Factory(loggerProvider, telephonyManagerProvider);
  }

  public static CellInfoListener newCellInfoListener(Logger logger,
      TelephonyManager telephonyManager) {
    return new CellInfoListener(logger, telephonyManager);
  }
}
