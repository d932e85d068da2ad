/*
 * AndroidLogger subclass that sets tagPrefix to Pltfrm and passes isDebug up.
 */
package com.evdaro.support.platform.util

import com.evdaro.support.common.util.logging.AndroidLogger

class PlatformLogger(isDebug: Boolean) : AndroidLogger(isDebug) {

    override val tagPrefix = "Pltfrm"
}
