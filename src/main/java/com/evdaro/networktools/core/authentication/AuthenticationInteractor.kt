/*
 * Chains three steps into one Completable: a Microsoft ADAL authentication, then a Google
 * attestation, then a Sprint token request that uses both results. A failure at any step ends the
 * chain with that error, and the Sprint result itself is discarded.
 */
package com.evdaro.networktools.core.authentication

import com.evdaro.networktools.core.authentication.attestation.GoogleInteractor
import com.evdaro.networktools.core.authentication.internal.SprintInteractor

import io.reactivex.Completable

import javax.inject.Inject

class AuthenticationInteractor @Inject constructor(
    private val msInteractor: MSInteractor,
    private val googleInteractor: GoogleInteractor,
    private val sprintInteractor: SprintInteractor
) {

    /**
     * Stays empty until the first step succeeds, and clearToken does not reset it.
     */
    var msToken: String = ""

    fun authenticate(): Completable {
        return msInteractor
            .authenticate()
            .flatMap { result ->
                msToken = result.accessToken
                return@flatMap googleInteractor
                    .attest()
                    .flatMap { token ->
                        sprintInteractor.getToken(msToken, token.jwsResult)
                    }
            }.toCompletable()
    }

    fun clearToken() {
        msInteractor.clearToken()
    }
}
