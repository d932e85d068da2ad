/*
 * Passes false to the AndroidLogger base and gives it the tag prefix NT.
 */
package com.evdaro.networktools.utils

import com.evdaro.support.common.util.logging.AndroidLogger

@Suppress("unused")
class NetworkToolLogger : AndroidLogger(false) {
    override val tagPrefix = "NT"
}
