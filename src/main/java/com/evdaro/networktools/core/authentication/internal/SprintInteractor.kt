/*
 * Hands token requests to the injected SprintTokenRepository, passing both tokens unchanged and
 * returning its Single as is, with no extra handling of errors.
 */
package com.evdaro.networktools.core.authentication.internal

import com.evdaro.networktools.core.authentication.internal.model.TokenResponse

import io.reactivex.Single

import javax.inject.Inject

class SprintInteractor @Inject constructor(private val sprintTokenRepository: SprintTokenRepository) {

    fun getToken(msToken: String, googleToken: String): Single<TokenResponse> {
        return sprintTokenRepository.getToken(msToken, googleToken)
    }
}
