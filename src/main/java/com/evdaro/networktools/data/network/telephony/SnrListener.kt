/*
 * Turns telephony signal-strength callbacks into an RxJava stream of LTE RSSNR values in dB.
 * getSnr wraps a fresh SignalStrengthListener in an Observable whose subscribe and dispose steps
 * start and stop listening. The listener's callback extracts a value and pushes it through its
 * emitter.
 */
package com.evdaro.networktools.data.network.telephony

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellSignalStrengthLte
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Emits the LTE signal-to-noise ratio (RSSNR, in dB) each time the [TelephonyManager] reports new
 * signal strengths. Listening starts on subscribe and stops on dispose.
 */
class SnrListener @Inject constructor(val telephonyManager: TelephonyManager) {

    companion object {
        /**
         * Zero-based index into the space-split tokens of SignalStrength.toString(), read only on
         * the pre-Q path.
         */
        const val LTE_RSSNR_VALUE = 11
    }

    /**
     * Each subscription builds and registers its own listener on the main thread, whose Looper the
     * listener needs, also when a retry subscribes again from another thread.
     */
    fun getSnr(): Observable<Int> = Observable.defer {
        val listener = SignalStrengthListener(this)
        Observable.create(StartListeningOnSubscribe(listener))
                .doOnDispose(StopListeningAction(listener))
    }.subscribeOn(AndroidSchedulers.mainThread())

    class SignalStrengthListener(val snrListener: SnrListener) : PhoneStateListener() {

        // Must be assigned before the first callback, because reading an unassigned lateinit
        // property throws.
        lateinit var emitter: ObservableEmitter<Int>

        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
            // Both branches give a nullable Int in dB. On the old path integer division truncates
            // toward zero, so a token of 135 becomes 13 and -25 becomes -2; a missing or
            // non-numeric token gives null.
            val snr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The first LTE entry whose RSSNR is not CellInfo.UNAVAILABLE wins; an empty list,
                // or one with only unavailable entries, gives null.
                signalStrength.getCellSignalStrengths(CellSignalStrengthLte::class.java)
                        .map { it.rssnr }
                        .firstOrNull { it != CellInfo.UNAVAILABLE }
            } else {
                // Before Q the RSSNR is only in toString(), eleventh value, in tenths of a dB.
                signalStrength.toString().split(" ").getOrNull(LTE_RSSNR_VALUE)?.toIntOrNull()
                        ?.takeIf { it != CellInfo.UNAVAILABLE }?.div(10)
            }
            // A null result emits nothing and signals no error, so subscribers see only real
            // readings.
            snr?.let { emitter.onNext(it) }
        }
    }
}
