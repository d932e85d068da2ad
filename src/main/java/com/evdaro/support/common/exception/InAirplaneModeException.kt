/*
 * Signals that a network call was refused because airplane mode is on.
 */
package com.evdaro.support.common.exception

class InAirplaneModeException : RuntimeException()
