/*
 * Builds SprintPlatform.Lorrara objects with the no-argument constructor, while create hands out
 * one shared factory object.
 */
package com.evdaro.support.platform;

import dagger.internal.Factory;

public final class SprintPlatform_Lorrara_Factory implements Factory<SprintPlatform.Lorrara> {
  private static final SprintPlatform_Lorrara_Factory INSTANCE = new SprintPlatform_Lorrara_Factory();

  @Override
  public SprintPlatform.Lorrara get() {
    return provideInstance();
  }

  public static SprintPlatform.Lorrara provideInstance() {
    // Still builds a new Lorrara on every call.
    return new SprintPlatform.Lorrara();
  }

  public static SprintPlatform_Lorrara_Factory create() {
    // Returns the same factory object every time; this is possible because it holds no providers
    // or other state.
    return INSTANCE;
  }

  /**
   * Same construction as provideInstance, offered as a separate static entry point.
   */
  public static SprintPlatform.Lorrara newLorrara() {
    return new SprintPlatform.Lorrara();
  }
}
