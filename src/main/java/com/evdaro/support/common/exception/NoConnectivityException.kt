/*
 * Signals that a network call was refused because no network is connected.
 */
package com.evdaro.support.common.exception

class NoConnectivityException : RuntimeException()
