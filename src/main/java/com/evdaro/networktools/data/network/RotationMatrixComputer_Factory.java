/*
 * Supplies RotationMatrixComputer objects to Dagger.
 */
package com.evdaro.networktools.data.network;

import dagger.internal.Factory;

public final class RotationMatrixComputer_Factory implements Factory<RotationMatrixComputer> {
  /**
   * Kept as a single static instance because the factory has no fields; create() always returns
   * this same object, while get() builds a new RotationMatrixComputer on each call.
   */
  private static final RotationMatrixComputer_Factory INSTANCE = new RotationMatrixComputer_Factory();

  @Override
  public RotationMatrixComputer get() {
    return provideInstance();
  }

  public static RotationMatrixComputer provideInstance() {
    return new RotationMatrixComputer();
  }

  public static RotationMatrixComputer_Factory create() {
    return INSTANCE;
  }

  public static RotationMatrixComputer newRotationMatrixComputer() {
    return new RotationMatrixComputer();
  }
}
