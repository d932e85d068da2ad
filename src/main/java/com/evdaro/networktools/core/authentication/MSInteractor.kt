/*
 * ADAL login contract with token clearing, used by AuthenticationInteractor.
 */
package com.evdaro.networktools.core.authentication

import com.microsoft.aad.adal.AuthenticationResult

import io.reactivex.Single

interface MSInteractor {
    fun authenticate(): Single<AuthenticationResult>
    fun clearToken()
}
