/*
 * Turns a throwable's full stack trace into a string by printing it into an in-memory writer.
 */
package com.evdaro.support.common.util.logging

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.getStackTraceString(): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    printStackTrace(printWriter)
    return writer.toString()
}
