/*
 * Contract for a login that yields a single ADAL authentication result or an error.
 */
package com.evdaro.networktools.core.authentication

import com.microsoft.aad.adal.AuthenticationResult

import io.reactivex.Single

interface InteractiveAuthenticator {
    fun authenticate(): Single<AuthenticationResult>
}
