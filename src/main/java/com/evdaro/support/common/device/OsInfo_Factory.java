/*
 * Supplies OsInfo objects through a factory that holds no state. create() always returns the
 * single static INSTANCE, but get(), provideInstance and newOsInfo each construct a new OsInfo on
 * every call.
 */
package com.evdaro.support.common.device;

import dagger.internal.Factory;

public final class OsInfo_Factory implements Factory<OsInfo> {
  private static final OsInfo_Factory INSTANCE = new OsInfo_Factory();

  @Override
  public OsInfo get() {
    return provideInstance();
  }

  public static OsInfo provideInstance() {
    return new OsInfo();
  }

  public static OsInfo_Factory create() {
    return INSTANCE;
  }

  public static OsInfo newOsInfo() {
    return new OsInfo();
  }
}
