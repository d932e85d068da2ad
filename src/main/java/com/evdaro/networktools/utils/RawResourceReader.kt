/*
 * Reads a raw resource completely into a String and decodes the bytes as UTF-8. use closes the
 * stream even when reading throws, and the IOException passes on to the caller.
 */
package com.evdaro.networktools.utils

import android.content.Context

import java.io.IOException

import kotlin.jvm.Throws

class RawResourceReader {
    @Throws(IOException::class)
    fun readRawResource(context: Context, resourceId: Int): String {
        val inputStream = context.resources.openRawResource(resourceId)
        val bytes = inputStream.use { it.readBytes() }

        return String(bytes)
    }
}
