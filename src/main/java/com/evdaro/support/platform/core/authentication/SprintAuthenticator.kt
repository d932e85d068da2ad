/*
 * Returns the platform component's MAG data Single; the component must already be set.
 */
package com.evdaro.support.platform.core.authentication

import com.evdaro.support.platform.SprintPlatform

import javax.inject.Inject

class SprintAuthenticator  @Inject constructor(){

    fun magAuthenticate() = SprintPlatform.component!!.magInteractor.magData

}
