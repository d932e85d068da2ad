/*
 * Answers API-level questions by comparing Build.VERSION.SDK_INT with a fixed version code on
 * every read, so callers can branch by platform and tests can inject their own instance.
 */
package com.evdaro.support.common.device

import android.annotation.SuppressLint
import android.os.Build
import javax.inject.Inject

class OsInfo @Inject
constructor() {
  /** Version 4.2 Jellybean MR1  */
  @get:SuppressLint("ObsoleteSdkInt")
  val hasJellyBeanMr1: Boolean
    get() = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1

  /** Version 6.0 Marshmallow  */
  val hasMarshmallow: Boolean
    get() = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
  /** Version 8 Oreo  */
  val hasOreo: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
