/*
 * Supplies OrientationComputer objects to Dagger through one shared factory that holds no state;
 * get(), provideInstance() and newOrientationComputer() each construct a new object, so callers
 * never share an instance through it.
 */
package com.evdaro.networktools.data.network;

import dagger.internal.Factory;

public final class OrientationComputer_Factory implements Factory<OrientationComputer> {
  private static final OrientationComputer_Factory INSTANCE = new OrientationComputer_Factory();

  @Override
  public OrientationComputer get() {
    return provideInstance();
  }

  public static OrientationComputer provideInstance() {
    return new OrientationComputer();
  }

  public static OrientationComputer_Factory create() {
    return INSTANCE;
  }

  public static OrientationComputer newOrientationComputer() {
    return new OrientationComputer();
  }
}
