/*
 * Runs application startup in a fixed order: crash reporting, then the dependency graph, then
 * schedulers and the platform, then field injection, and finally routing of unhandled Rx errors to
 * the crash reporter. Anything that reads the component depends on onCreate having run first.
 */
package com.evdaro.networktools

import com.crashlytics.android.Crashlytics
import com.evdaro.networktools.data.internal.di.DataModule
import com.evdaro.networktools.internal.di.AppComponent
import com.evdaro.networktools.internal.di.AppModule
import com.evdaro.networktools.internal.di.DaggerAppComponent
import com.evdaro.support.common.rx.RxSchedulers
import com.evdaro.support.platform.SprintPlatform

import io.fabric.sdk.android.Fabric
import io.reactivex.plugins.RxJavaPlugins

import javax.inject.Inject

abstract class RealApp : BaseApp() {

    /**
     * Set only in onCreate, so reading component before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _component: AppComponent

    override val component: AppComponent
        get() = _component

    @Inject
    protected lateinit var lorrara: SprintPlatform.Lorrara

    override fun onCreate() {
        super.onCreate()

        Fabric.with(this, Crashlytics())

        _component = DaggerAppComponent
            .builder()
            .dataModule(DataModule())
            .appModule(AppModule(this))
            .build()

        RxSchedulers.init()

        SprintPlatform.initialize(this)
        // Lorrara needs the platform, so the app's own fields are injected after it starts.
        _component.inject(this)
        SprintPlatform.Lorrara.initialize()

        // Without a handler, RxJava rethrows errors it cannot deliver and can crash the process,
        // so they are logged instead.
        RxJavaPlugins.setErrorHandler { Crashlytics.logException(it) }
    }
}
