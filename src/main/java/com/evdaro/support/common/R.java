package com.evdaro.support.common;

public final class R {
  private R() {}
}
