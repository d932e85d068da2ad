/*
 * Walks the app screen by screen. It starts StubServer and picks the first intent. Then, in a
 * loop, it builds the resolved activity through Robolectric, lets the main looper settle, prints
 * the visible text tree, and takes the next intent the app started as the next screen. The loop
 * ends when no started intent is left.
 */
package com.evdaro.networktools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The start, not a test: runs the app in its host, Robolectric, beside the stand-in server. The
 * application is the one the manifest names; the first screen is the manifest's launcher activity, or
 * the activity that takes the deep link given as -Duri=...; each screen that one starts is followed.
 * Prints each screen and its visible texts. README: mvn -B test -Dtest=AppStart [-Duri=...]
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val uri = System.getProperty("uri")
        // getLaunchIntentForPackage gives null when no launcher activity is declared; the loop is
        // then skipped and only the application line prints.
        var intent: Intent? = if (uri.isNullOrEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)
            else Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)
        println("Application: ${app.javaClass.name}")
        while (intent != null) {
            // The !! stops the run when no activity in the package accepts the intent, for example
            // a deep link that no intent filter matches.
            val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            val activity = Robolectric.buildActivity(Class.forName(target) as Class<out Activity>, intent).setup().get()
            // idleUntil { true } runs the main looper once and returns, so work that setup posted
            // is reflected before the texts are read.
            idleUntil { true }
            println("Screen: $target")
            texts(activity.window.decorView).forEach { println("  $it") }
            // This pops the oldest started intent not yet taken, so intents queued by an earlier
            // screen come out before those of later screens.
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees
        // contribute nothing.
        !view.isShown -> emptyList()
        // Buttons and EditTexts are TextView subclasses, so their labels and contents are listed
        // too; blank strings are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
