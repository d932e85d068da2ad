/*
 * Writes log lines through Android's Log and adds a prefix supplied by the subclass to each tag. A
 * debug build raises the inherited level to VERBOSE.
 */
package com.evdaro.support.common.util.logging

import android.util.Log

abstract class AndroidLogger(
    isDebug: Boolean
) : Logger() {

    init {
        if (isDebug) {
            logLevel = LogLevel.VERBOSE
        }
    }

    override fun log(level: LogLevel, tag: String, message: String) {
        Log.println(level.levelInt, tag(tag), message)
    }

    private fun tag(original: String): String {
        // An empty prefix leaves the tag as it is; prefix "app" with tag "Net" gives "app_Net".
        return if (tagPrefix.isEmpty()) {
            original
        } else {
            "${tagPrefix}_$original"
        }
    }

    protected abstract val tagPrefix: String
}
