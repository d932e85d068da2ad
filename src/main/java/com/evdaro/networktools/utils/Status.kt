/*
 * Two outcomes, SUCCESS or ERROR, that Resource uses to tag its results.
 */
package com.evdaro.networktools.utils

enum class Status {
    SUCCESS,
    ERROR
}
