/*
 * Builds SnrListener objects for Dagger from a TelephonyManager provider: create() stores the
 * provider, and each get() fetches a TelephonyManager from it and constructs a new listener.
 */
package com.evdaro.networktools.data.network.telephony;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnrListener_Factory implements Factory<SnrListener> {
  private final Provider<TelephonyManager> telephonyManagerProvider;

  public SnrListener_Factory(Provider<TelephonyManager> telephonyManagerProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public SnrListener get() {
    return provideInstance(telephonyManagerProvider);
  }

  public static SnrListener provideInstance(Provider<TelephonyManager> telephonyManagerProvider) {
    return new SnrListener(telephonyManagerProvider.get());
  }

  public static SnrListener_Factory create(Provider<TelephonyManager> telephonyManagerProvider) {
    return new SnrListener_Factory(telephonyManagerProvider);
  }

  /**
   * Constructs directly without any provider, for callers that already hold a TelephonyManager.
   */
  public static SnrListener newSnrListener(TelephonyManager telephonyManager) {
    return new SnrListener(telephonyManager);
  }
}
