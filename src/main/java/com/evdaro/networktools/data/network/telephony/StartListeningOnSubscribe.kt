/*
 * Starts signal strength updates for a subscriber by registering the shared listener with the
 * telephony manager.
 */
package com.evdaro.networktools.data.network.telephony

import android.telephony.PhoneStateListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class StartListeningOnSubscribe constructor(private val listener: SnrListener.SignalStrengthListener) :
        ObservableOnSubscribe<Int> {
    override fun subscribe(emitter: ObservableEmitter<Int>) {
        // The emitter is assigned before listen is called, so it is already in place when
        // registration happens.
        listener.emitter = emitter
        listener.snrListener.telephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }
}
