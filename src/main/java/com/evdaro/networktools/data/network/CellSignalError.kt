/*
 * Exception that carries the partly filled CellSignal, so handlers can still emit it.
 */
package com.evdaro.networktools.data.network

import com.evdaro.networktools.core.network.entities.CellSignal

class CellSignalError(val cellSignal: CellSignal) : Exception("Bad cell signal: $cellSignal")
