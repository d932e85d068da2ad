package com.evdaro.networktools.view.ui.home

import android.content.Intent
import com.evdaro.networktools.view.ui.home.privacy.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FirstStartTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    @Test
    fun launcherAsksForThePrivacyPolicyFirst() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val home = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        val next = shadowOf(home).nextStartedActivityForResult
        assertEquals(PrivacyActivity::class.java.name, next.intent.component!!.className)
    }
}
