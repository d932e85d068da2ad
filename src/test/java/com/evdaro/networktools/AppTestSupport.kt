/*
 * Helpers shared by the Robolectric tests. They set the position LocationManager reports, pump the
 * main looper until a condition holds, and announce a carrier network to the callbacks registered
 * with ConnectivityManager. They also reset the Lorrara objects kept in process-wide state. All of
 * them act on RuntimeEnvironment's application, so they run after it is created.
 */
package com.evdaro.networktools

import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Looper
import com.evdaro.support.platform.SprintPlatform
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The device's last known (GPS) fix, taken now: the location stand-in hands it to the app. */
fun deviceAt(lat: Double, lon: Double) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
    .setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })

/**
 * Runs the main looper until [done] holds, while the app's background (Rx io) work goes on;
 * fails after [timeoutMs].
 */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    // The deadline is checked only after done(), so a condition met on the final pass still
    // succeeds. The sleep gives background threads time between passes.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // idle() runs the tasks already due on the main looper; results that background threads
        // post later are handled on a following pass.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $timeoutMs ms")
        Thread.sleep(20)
    }
}

/**
 * The MAG lookups wait for the carrier network. It comes up here for each lookup that asks for it, until [done]; its
 * proxy names the caller by a known subscriber's number (stubs/server/subscribers.csv), which makes it eligible.
 */
fun carrierNetworkUp(app: Application, done: () -> Boolean) {
    val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
    // Overriding openConnection puts the subscriber header on every request the app sends through
    // this network.
    val carrier = object : Network(7) {
        override fun openConnection(url: URL) = url.openConnection().apply { addRequestProperty("x-pcs-mdn-test", "9135550142") }
    }
    // Allows 20 s instead of the default 10 s.
    idleUntil(20_000) {
        // toList() copies the callbacks first, so a callback that unregisters itself during
        // onAvailable does not disturb the iteration. Each pass announces the network again,
        // reaching callbacks registered since the previous pass.
        connectivity.networkCallbacks.toList().forEach { it.onAvailable(carrier) }
        done()
    }
}

/**
 * The platform keeps its Lorrara interactor in a process singleton: each test's app starts it afresh, as a new process
 * would, and so does the app's Lorrara, made at the app's start.
 */
fun newLorraraInteractor() {
    // The platform component must already exist, or !! throws.
    val interactor = SprintPlatform.component!!.lorraraInteractor
    // This reads the Kotlin lazy delegate behind the static interactor property; writing its
    // _value field below makes the lazy return this interactor without running its initializer.
    val lazy = SprintPlatform.Lorrara::class.java.getDeclaredField("interactor\$delegate").apply { isAccessible = true }.get(null)
    lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, interactor)
    val lorrara = BaseApp.component(RuntimeEnvironment.getApplication()).getLorrara()
    // Copies the interactor's two flags onto the app's Lorrara, so the app's Lorrara matches the
    // reset interactor instead of values from an earlier test.
    for ((field, value) in listOf("isSubscriberLorraraEligible" to interactor.isSubscriberLorraraEligible, "isUserOptedIn" to interactor.isUserOptedIn)) {
        SprintPlatform.Lorrara::class.java.getDeclaredField(field).apply { isAccessible = true }.set(lorrara, value)
    }
}
