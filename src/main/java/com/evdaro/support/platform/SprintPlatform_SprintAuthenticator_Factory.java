/*
 * Builds SprintPlatform.SprintAuthenticator objects with the no-argument constructor. Because the
 * factory has no dependencies, create hands out one shared instance.
 */
package com.evdaro.support.platform;

import dagger.internal.Factory;

public final class SprintPlatform_SprintAuthenticator_Factory implements Factory<SprintPlatform.SprintAuthenticator> {
  private static final SprintPlatform_SprintAuthenticator_Factory INSTANCE = new SprintPlatform_SprintAuthenticator_Factory();

  @Override
  public SprintPlatform.SprintAuthenticator get() {
    return provideInstance();
  }

  public static SprintPlatform.SprintAuthenticator provideInstance() {
    // Each call yields a new authenticator; no instance is cached or reused here.
    return new SprintPlatform.SprintAuthenticator();
  }

  public static SprintPlatform_SprintAuthenticator_Factory create() {
    // Returns the single static factory, as it carries no state.
    return INSTANCE;
  }

  public static SprintPlatform.SprintAuthenticator newSprintAuthenticator() {
    // Static entry point that constructs an authenticator the same way provideInstance does.
    return new SprintPlatform.SprintAuthenticator();
  }
}
