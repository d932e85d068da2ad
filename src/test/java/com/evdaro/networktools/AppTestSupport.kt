package com.evdaro.networktools

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.os.Looper
import com.evdaro.support.platform.SprintPlatform
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * Runs the main looper until [done] holds, while the app's background (Rx io) work goes on;
 * fails after [timeoutMs].
 */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $timeoutMs ms")
        Thread.sleep(20)
    }
}

/**
 * The MAG lookup waits for the carrier network. It comes up here; its proxy names the caller by a
 * number that is no known subscriber (stubs/server/subscribers.csv), which makes it eligible.
 */
fun carrierNetworkUp(app: Application) {
    val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
    idleUntil { connectivity.networkCallbacks.isNotEmpty() }
    val carrier = object : Network(7) {
        override fun openConnection(url: URL) = url.openConnection().apply { addRequestProperty("x-pcs-mdn-test", "9135550000") }
    }
    connectivity.networkCallbacks.forEach { it.onAvailable(carrier) }
}

/** The platform keeps its Lorrara interactor in a process singleton: each test's app starts it afresh, as a new process would. */
fun newLorraraInteractor() {
    val lazy = SprintPlatform.Lorrara::class.java.getDeclaredField("interactor\$delegate").apply { isAccessible = true }.get(null)
    lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, SprintPlatform.component!!.lorraraInteractor)
}
