/*
 * Builds SprintPlatform.RetrofitClient objects through the no-argument constructor. Because the
 * factory needs no dependencies, create returns one shared instance.
 */
package com.evdaro.support.platform;

import dagger.internal.Factory;

public final class SprintPlatform_RetrofitClient_Factory implements Factory<SprintPlatform.RetrofitClient> {
  private static final SprintPlatform_RetrofitClient_Factory INSTANCE = new SprintPlatform_RetrofitClient_Factory();

  @Override
  public SprintPlatform.RetrofitClient get() {
    return provideInstance();
  }

  public static SprintPlatform.RetrofitClient provideInstance() {
    // A fresh RetrofitClient is made on each call, and no instance is kept.
    return new SprintPlatform.RetrofitClient();
  }

  public static SprintPlatform_RetrofitClient_Factory create() {
    // The single static factory is returned on every call.
    return INSTANCE;
  }

  public static SprintPlatform.RetrofitClient newRetrofitClient() {
    // Direct construction with no factory involved, matching what provideInstance returns.
    return new SprintPlatform.RetrofitClient();
  }
}
