/*
 * Supplies the real RxJava schedulers: the shared io and computation pools and the Android main
 * thread.
 */
package com.evdaro.support.common.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultSchedulerProvider : SchedulerProvider {

  override val io: Scheduler
    get() = Schedulers.io()

  override val computation: Scheduler
    get() = Schedulers.computation()

  override val androidMainThread: Scheduler
    get() = AndroidSchedulers.mainThread()
}
