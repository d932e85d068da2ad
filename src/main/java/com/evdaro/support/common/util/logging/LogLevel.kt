/*
 * Ordered severities that Logger compares by declaration order, so entries must stay lowest first.
 */
package com.evdaro.support.common.util.logging

import android.util.Log

/**
 * Logging levels, lowest first; levelInt is the matching android.util.Log priority.
 */
enum class LogLevel(val levelInt: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT)
}
