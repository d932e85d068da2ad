/*
 * Concrete subclass that uses the behaviour of the library's AbstractPermitLogProvider unchanged.
 */
package com.evdaro.networktools.lorrara

import jp.co.lorrara.networkconnectivity.lib.util.AbstractPermitLogProvider

class PermitLogProvider : AbstractPermitLogProvider()
