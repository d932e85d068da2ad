/*
 * Unregisters the signal strength listener from the telephony manager when run, which undoes the
 * registration made by StartListeningOnSubscribe.
 */
package com.evdaro.networktools.data.network.telephony

import android.telephony.PhoneStateListener
import io.reactivex.functions.Action

internal class StopListeningAction constructor(private val listener: SnrListener.SignalStrengthListener) :
        Action {
    override fun run() {
        listener.snrListener.telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE)
    }
}
