package com.evdaro.networktools.core.error

import android.util.Log
import com.crashlytics.android.Crashlytics
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Report the error and rethrow it.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun <T> Flowable<T>.reportAndThrowError(): Flowable<T> =
  onErrorReturn {
    // Throwing here means no default value is emitted, so the stream still ends in an error after
    // it is logged.
    reportAndThrowError(it)
  }

/**
 * Just report the error and use default data instead.
 */
fun <T> Flowable<T>.reportAndDefault(defaultValue: T): Flowable<T> =
  onErrorReturn { reportAndDefault(defaultValue, it) }

/**
 * Report the error and rethrow it.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun <T> Single<T>.reportAndThrowError(): Single<T> =
  onErrorReturn {
    reportAndThrowError(it)
  }

/**
 * Just report the error and use default data instead.
 */
fun <T> Single<T>.reportAndDefault(defaultValue: T): Single<T> =
  onErrorReturn { reportAndDefault(defaultValue, it) }

/**
 * Report the error and rethrow it.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Completable.reportAndThrowError(): Completable =
  // Unit, no returning things in Completables
  doOnError { reportAndThrowError<Unit>(it) }

/**
 * Just report the error and complete instead.
 */
fun Completable.reportAndIgnoreError(): Completable =
  onErrorComplete { logError(it); true }

// Private helpers to reduce duplicate code
private fun <T> reportAndThrowError(error: Throwable): T {
  // Never returns normally. The T return type only lets it fit any onErrorReturn lambda.
  logError(error)
  throw error
}

private fun <T> reportAndDefault(defaultData: T, error: Throwable): T {
  logError(error)
  return defaultData
}

/**
 * Logs under the "RxError" tag and also reports the error to Crashlytics as a non-fatal.
 */
internal fun logError(error: Throwable) {
  Log.e("RxError", error.message, error)
  Crashlytics.logException(error)
}
