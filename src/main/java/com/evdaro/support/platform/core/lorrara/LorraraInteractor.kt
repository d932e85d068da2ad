/*
 * Starts logging at startup only for eligible subscribers who have opted in; subclasses supply how
 * foreground and background logging start and stop.
 */
package com.evdaro.support.platform.core.lorrara

import com.evdaro.support.common.util.logging.Logger

import io.reactivex.Completable
import io.reactivex.Single

abstract class LorraraInteractor(logger: Logger, private val lorraraRepository: LorraraRepository) {


    private val tag = "LorraraInteractor"

    /**
     * Any eligibility error is logged and becomes false, so initialize completes without starting
     * logging.
     */
    val isSubscriberLorraraEligible: Single<Boolean> = lorraraRepository.isSubscriberLorraraEligible
        .onErrorReturn {
            logger.d(tag, "Error determining whether sub is Lorrara-eligible. Returning false")
            logger.e(tag, it)
            false
        }

    val isUserOptedIn = lorraraRepository.userOptedIn




    abstract fun startForegroundLogging()
    abstract fun stopForegroundLogging()
    abstract fun startBackgroundLogging()

    fun initialize(): Completable {
        // Opt-in is only queried once eligibility is true; when opted in, foreground logging
        // starts before background logging.
        return isSubscriberLorraraEligible.flatMapCompletable { eligible ->
            if (!eligible) {
                Completable.complete()
            } else {
                // Opt-in errors are not caught here, so they fail the Completable returned by
                // initialize.
                isUserOptedIn.doOnSuccess { optedIn ->
                    if (optedIn) {
                        startForegroundLogging()
                        startBackgroundLogging()
                    }
                }.toCompletable()
            }
        }
    }

    fun setUserOptedIn(lorraraAlloweed: Boolean): Completable {
        return lorraraRepository.setUserOptedIn(lorraraAlloweed)
    }
}
