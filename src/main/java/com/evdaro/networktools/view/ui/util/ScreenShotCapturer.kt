/*
 * Renders a view into PNG bytes and supplies what is needed to store and share them: a
 * mounted-storage check, the public pictures directory and a content Uri for a file. prepareImage
 * measures the view and allocates the bitmap at once, while layout, drawing and compression run
 * when the returned Observable is subscribed.
 */
package com.evdaro.networktools.view.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.support.v4.content.FileProvider
import android.view.View
import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import java.io.File

class ScreenShotCapturer(private val context: Context) {
    fun prepareImage(view: View, id: Int): Observable<ByteArray> {
        view.isDrawingCacheEnabled = true
        //Pre-measure the view so that height and width don't remain zero.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Observable.just takes an already-built bitmap, so a zero width or measured height makes
        // createBitmap throw on this call, not as a stream error.
        return Observable.just(
            Bitmap.createBitmap(
                view.width,
                view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
        )
            .map {
                val canvas = Canvas(it)

                //Lastly assign the height and width to the views.
                view.layout(0, 0, view.width, view.measuredHeight)
                view.draw(canvas)

                val bos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 100 has no effect.
                it.compress(Bitmap.CompressFormat.PNG, 100, bos)
                bos.toByteArray()
            }
    }

    fun isStorageAvailable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    fun getImagesDirectory(): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    fun getUriForFile(file: File): Uri = FileProvider.getUriForFile(context, "com.evdaro.networktools.fileprovider", file)
}
