/*
 * Global holder for the SchedulerProvider used by the schedulers extensions. init must be called
 * before any scheduler is read; calling it again swaps the provider for every later read.
 */
package com.evdaro.support.common.rx

object RxSchedulers {

  private lateinit var schedulerProvider: SchedulerProvider

  val io get() = schedulerProvider.io

  val computation get() = schedulerProvider.computation

  val androidMainThread get() = schedulerProvider.androidMainThread

  fun init(schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()) {
    this.schedulerProvider = schedulerProvider
  }
}
