/*
 * Supplies NoiseFilter objects to Dagger through one shared factory instance whose get() builds a
 * new NoiseFilter on every call, so nothing is cached between requests.
 */
package com.evdaro.networktools.data.network;

import dagger.internal.Factory;

public final class NoiseFilter_Factory implements Factory<NoiseFilter> {
  private static final NoiseFilter_Factory INSTANCE = new NoiseFilter_Factory();

  @Override
  public NoiseFilter get() {
    return provideInstance();
  }

  public static NoiseFilter provideInstance() {
    return new NoiseFilter();
  }

  public static NoiseFilter_Factory create() {
    return INSTANCE;
  }

  public static NoiseFilter newNoiseFilter() {
    return new NoiseFilter();
  }
}
