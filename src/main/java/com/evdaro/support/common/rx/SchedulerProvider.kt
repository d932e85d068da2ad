/*
 * Abstracts the three schedulers so another set can be passed to RxSchedulers.init.
 */
package com.evdaro.support.common.rx

import io.reactivex.Scheduler

interface SchedulerProvider {

  val io: Scheduler

  val computation: Scheduler

  val androidMainThread: Scheduler
}
