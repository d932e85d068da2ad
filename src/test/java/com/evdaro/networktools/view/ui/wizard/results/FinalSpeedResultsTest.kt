/*
 * Exercises the final speed results screen, which is opened with the improvement extras as
 * strings. A negative download improvement shows the negative variant with no percentage, sharing
 * section or secondary button. The email button saves a screenshot and offers it through a chooser
 * with a FileProvider URI. If the file cannot be written, a toast reports it and nothing is
 * started. The storage tests set the permission and the shadow storage state before the activity
 * is built.
 */
package com.evdaro.networktools.view.ui.wizard.results

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Button
import com.evdaro.networktools.R
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.wizard.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class FinalSpeedResultsTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The screen as the navigator opens it (improvements as Float.toString()). */
    private fun results(download: Float, upload: Float) = Robolectric.buildActivity(FinalSpeedResultsActivity::class.java,
        Intent(app, FinalSpeedResultsActivity::class.java)
            .putExtra("speedImprovement", download.toString()).putExtra("uploadImprovement", upload.toString())).setup().get()

    @Test
    fun noImprovementShowsTheNegativeVariantWithoutHelpOrSharing() {
        // The upload improvement is positive, yet a negative download alone selects the negative
        // variant.
        val results = results(-20f, 5f)
        val shown = texts(results.window.decorView)
        assertTrue(shown.containsAll(listOf(results.getString(R.string.negative_header), results.getString(R.string.unsatisfactory_results))))
        assertFalse(shown.contains("-20.0%"))
        assertFalse(results.findViewById<View>(R.id.share_results_layout).isShown)
        assertFalse(results.findViewById<View>(R.id.secondary_button).isShown)
    }

    @Test
    fun shareSendsTheScreenshotAtTheScreensOwnWidthThroughTheFileProvider() {
        // Both are set before the activity is built so the save path sees writable, mounted
        // storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // One shared storage, as on a device (Robolectric keeps its root apart from its public folders).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile.toPath())
        val results = results(25f, 10f)
        val screen = results.findViewById<View>(R.id.activity_speed_improvement)
        results.findViewById<Button>(R.id.email_button).performClick()
        // The capture lays the content out for drawing into the image at once.
        val drawnWidth = results.findViewById<View>(R.id.improvement_layout).right

        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        // The read grant lets the chosen app open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.evdaro.networktools.fileprovider/pictures/magic_box_results.png", uri.toString())

        // Decoding through the content resolver proves the URI resolves to a readable PNG.
        val image = ImageIO.read(app.contentResolver.openInputStream(uri))
        assertEquals(screen.width, image.width)
        // The height may be shorter than the screen but never empty or taller.
        assertTrue(image.height in 1..screen.height)
        assertTrue("content laid out $drawnWidth px wide for a ${image.width} px image", drawnWidth <= image.width)
        // The positive variant shows the sharing section that the negative variant hides.
        assertTrue(results.findViewById<View>(R.id.share_results_layout).isShown)
    }

    @Test
    fun aScreenshotThatCannotBeWrittenIsReported() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // the file's name is taken by a folder, so the write fails
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "magic_box_results.png").mkdirs()
        val results = results(25f, 10f)
        results.findViewById<Button>(R.id.email_button).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == results.getString(R.string.save_file_error) }
        // Nothing is started when the save fails, not even the chooser.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
