/*
 * Exposes the application's identifier as a read-only string property.
 */
package com.evdaro.networktools.core.util

interface AppInfoInteractor {

    val applicationId: String

}
