/*
 * Fetches Mag data from the network service, parses the JSON body into a Mag with Moshi, and
 * exposes it as a shared Single. Each attempt runs through processResponse and a 15-second
 * timeout, failures go to backoff for retries, and only the final error is logged. Because the
 * chain is cached, the request runs once and every later subscriber gets the same Mag or error.
 */
package com.evdaro.support.platform.data.authentication

import com.evdaro.support.common.device.ConnectivityChecker
import com.evdaro.support.common.rx.RxSchedulers
import com.evdaro.support.common.rx.applyCommonSchedulers
import com.evdaro.support.common.rx.applyNetworkCheck
import com.evdaro.support.common.util.logging.Logger
import com.evdaro.support.common.util.logging.getStackTraceString
import com.evdaro.support.platform.core.authentication.entities.Mag
import com.evdaro.support.platform.core.authentication.usecases.MagRepository
import com.squareup.moshi.Moshi
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

internal class MagRepositoryImpl constructor(
    private val logger: Logger,
    connectivityChecker: ConnectivityChecker,
    private val moshi: Moshi,
    magNetworkService: MagNetworkService
) : MagRepository {

    private val TAG = "MagRepo"
    private val MAX_RETRIES = 3
    private val RETRY_DELAY = 10L
    private val TIMEOUT_LENGTH = 15L

    /**
     * Timeout sits before retryWhen, so each attempt gets its own 15-second limit; cache sits
     * after doOnError, so a final failure is logged once and then replayed.
     */
    override val magData = magNetworkService.requestMagData("")
        .flatMap { response -> this.processResponse(response) }
        .timeout(TIMEOUT_LENGTH, TimeUnit.SECONDS)
        .retryWhen { errors -> backoff(errors) }
        .doOnError {
            logger.e(
                TAG,
                "Retried maximum amount of times. Final error:\n" + it.getStackTraceString()
            )
        }
        .cache() //cache data so we aren't calling the web service multiple times
        .applyNetworkCheck(connectivityChecker)
        .applyCommonSchedulers()

    /**
     * A null body and an IOException while parsing both become the same MAG_FAIL error, which
     * backoff then retries like any other failure.
     */
    private fun processResponse(responseBody: String?): SingleSource<Mag> {
        return if (responseBody != null) {
            logger.d(TAG, "Received response: $responseBody")
            try {
                Single.just(moshi.adapter(Mag::class.java).fromJson(responseBody))
            } catch (e: IOException) {
                logger.e("jnr", "Could not pares the Mag response: $responseBody")
                Single.error(Error(MagNetworkService.MAG_FAIL))
            }
        } else {
            Single.error(Error(MagNetworkService.MAG_FAIL))
        }
    }

    /**
     * Errors are zipped with 1..4, and errors one to three each trigger a retry after a 10-second
     * timer, so at most four attempts run.
     */
    private fun backoff(errors: Flowable<Throwable>): Publisher<*> {
        return errors
            .zipWith(Flowable.range(1, MAX_RETRIES + 1), BiFunction { error, index ->
                if (index > MAX_RETRIES) throw error
                return@BiFunction index
            })
            .flatMap { retryCount ->
                Flowable.timer(RETRY_DELAY, TimeUnit.SECONDS, RxSchedulers.computation)
                    .doOnNext {
                        logger.v(TAG, "Attempting retry number $retryCount after " +
                                "$RETRY_DELAY seconds")
                    }
            }
    }
}
