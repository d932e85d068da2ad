/*
 * Exposes the package name, read once at construction, as the application id.
 */
package com.evdaro.networktools.data.util

import android.content.Context

import com.evdaro.networktools.core.util.AppInfoInteractor

class AppInfoInteractorImpl(context: Context) : AppInfoInteractor {

    override val applicationId: String = context.packageName
}
