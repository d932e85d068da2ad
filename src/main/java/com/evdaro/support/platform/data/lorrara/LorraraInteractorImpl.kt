/*
 * Provides the logging hooks of LorraraInteractor by handing each one to LorraraUtility.
 * Foreground start and stop both receive the held Context.
 */
package com.evdaro.support.platform.data.lorrara

import android.content.Context
import com.evdaro.support.common.util.logging.Logger
import com.evdaro.support.platform.core.lorrara.LorraraInteractor
import com.evdaro.support.platform.core.lorrara.LorraraRepository

class LorraraInteractorImpl(
        logger: Logger,
        lorraraRepository: LorraraRepository,
        private val context: Context,
        private val lorraraUtility: LorraraUtility
) : LorraraInteractor(logger, lorraraRepository) {
    override fun startForegroundLogging() {
        lorraraUtility.onForegroundLogging(context)
    }

    override fun stopForegroundLogging() {
        lorraraUtility.unregisterForegroundLogging(context)
    }

    /**
     * Background start passes no Context, and no background stop is overridden here.
     */
    override fun startBackgroundLogging() {
        lorraraUtility.onBackgroundLogging()
    }
}
