/*
 * Base for loggers whose subclasses implement only log(). Every level method funnels into
 * logIfEnabled. The e overloads that take a Throwable log its stack trace text, after a newline
 * when there is also a message.
 */
package com.evdaro.support.common.util.logging

/**
 * Base logger: each level method passes its message on to log() when the level is at least
 * logLevel.
 */
abstract class Logger {

    /**
     * WARN by default, so v and d output is dropped until the level is lowered.
     */
    var logLevel: LogLevel = LogLevel.WARN

    abstract fun log(level: LogLevel, tag: String, message: String)

    fun v(tag: String, message: String) = logIfEnabled(LogLevel.VERBOSE, tag, message)

    fun d(tag: String, message: String) = logIfEnabled(LogLevel.DEBUG, tag, message)

    fun w(tag: String, message: String) = logIfEnabled(LogLevel.WARN, tag, message)

    fun e(tag: String, message: String) = logIfEnabled(LogLevel.ERROR, tag, message)

    fun e(tag: String, throwable: Throwable) = logIfEnabled(LogLevel.ERROR, tag, throwable.getStackTraceString())

    fun e(tag: String, message: String, throwable: Throwable) =
        logIfEnabled(LogLevel.ERROR, tag, "$message\n${throwable.getStackTraceString()}")

    private fun logIfEnabled(level: LogLevel, tag: String, message: String) {
        // Compares by enum order: with WARN set, DEBUG is dropped and ERROR passes.
        if (level >= logLevel) {
            log(level, tag, message)
        }
    }
}
