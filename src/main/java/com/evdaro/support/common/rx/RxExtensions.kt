/*
 * Kotlin extensions for RxJava streams that add a connectivity guard and a standard thread setup.
 */
package com.evdaro.support.common.rx

import com.evdaro.support.common.device.ConnectivityChecker
import com.evdaro.support.common.exception.InAirplaneModeException
import com.evdaro.support.common.exception.NoConnectivityException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

fun <T> Flowable<Array<T>>.asList(): Flowable<List<T>> = map { it.toList() }

/**
 * defer runs the check on each subscription, not when the chain is built. Connected wins over
 * airplane mode: with airplane mode on but Wi-Fi connected, the source runs. With no network, the
 * error is InAirplaneModeException if the flag is set and NoConnectivityException otherwise.
 */
fun <T> Flowable<T>.applyNetworkCheck(connectivityChecker: ConnectivityChecker): Flowable<T> {
    return Flowable.defer<T> {
        when {
            connectivityChecker.isConnected -> this
            connectivityChecker.isAirplaneMode -> Flowable.error(InAirplaneModeException())
            else -> Flowable.error(NoConnectivityException())
        }
    }
}

/**
 * Upstream work runs on io and results arrive on the main thread; RxSchedulers.init must have run
 * first, or reading the lateinit provider throws.
 */
fun <T> Flowable<T>.applyCommonSchedulers(): Flowable<T> {
  return subscribeOn(RxSchedulers.io)
    .observeOn(RxSchedulers.androidMainThread)
}

fun <T> Single<T>.applyCommonSchedulers(): Single<T> {
  return subscribeOn(RxSchedulers.io)
    .observeOn(RxSchedulers.androidMainThread)
}

fun <T> Single<T>.applyNetworkCheck(connectivityChecker: ConnectivityChecker): Single<T> {
    return Single.defer<T> {
        when {
            connectivityChecker.isConnected -> this
            connectivityChecker.isAirplaneMode -> Single.error(InAirplaneModeException())
            else -> Single.error(NoConnectivityException())
        }
    }
}

fun Completable.applyCommonSchedulers(): Completable {
  return subscribeOn(RxSchedulers.io)
    .observeOn(RxSchedulers.androidMainThread)
}
