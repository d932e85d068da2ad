/*
 * Pairs an amount with a time unit, built only through the companion factories.
 */
package com.evdaro.data.datastore

import java.util.concurrent.TimeUnit

class LifeTime private constructor(val value: Long, val units: TimeUnit) {

    /**
     * In milliseconds; default() gives 600000.
     */
    val duration: Long
        get() = units.toMillis(value)

    companion object {
        fun set(duration: Long, units: TimeUnit): LifeTime = LifeTime(duration, units)

        fun default(): LifeTime = LifeTime(10, TimeUnit.MINUTES)
    }
}
