/*
 * Reports airplane mode both as a current value, read from global settings, and as a stream of
 * changes delivered by a broadcast receiver. The inner receiver registers itself for connectivity
 * and airplane-mode broadcasts only when the stream is subscribed. It stores the emitter it was
 * given and forwards each broadcast's boolean state extra. On termination or disposal it clears
 * the emitter and unregisters.
 */
package com.evdaro.networktools.data.network

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import com.evdaro.networktools.core.network.usecases.SettingsInteractor
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

internal class SettingsInteractorImpl(private val context: Context, private val contentResolver: ContentResolver) : SettingsInteractor {

    /**
     * A single receiver instance is shared, so only one stream from airplaneModeOnListener can be
     * active at a time.
     */
    private val settingsStateListener = ReactiveSettingsStateListener()

    override val airplaneModeOnListener: Flowable<Boolean>
        get() = settingsStateListener.listen()

    override val airplaneModeOn: Boolean
        get() = Settings.Global.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    inner class ReactiveSettingsStateListener : BroadcastReceiver() {

        var emitter: ObservableEmitter<Boolean>? = null

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.hasExtra("state") && emitter != null) {
                emitter!!.onNext(intent.getBooleanExtra("state", false))
            }
        }

        internal fun listen(): Flowable<Boolean> {
            // This check runs when listen is called, not on subscription, because the emitter is
            // only set inside the create block.
            if (emitter != null) {
                throw IllegalStateException("Already listening to phone state via emitter: $emitter")
            }

            return Observable.create<Boolean> { emitter ->
                val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                filter.addAction("android.intent.action.AIRPLANE_MODE")
                context.registerReceiver(this, filter)

                this.emitter = emitter
            }.doFinally {
                // Clearing the emitter lets listen() be called again after the stream terminates
                // or is disposed.
                emitter = null
                context.unregisterReceiver(this)
            }
                .toFlowable(BackpressureStrategy.MISSING)
        }
    }
}
