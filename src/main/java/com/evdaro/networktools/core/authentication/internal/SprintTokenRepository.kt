/*
 * Declares token operations whose results are each delivered as a Single: fetching a token,
 * checking its validity, and exchanging two tokens.
 */
package com.evdaro.networktools.core.authentication.internal

import com.evdaro.networktools.core.authentication.internal.model.TokenResponse

import io.reactivex.Single

interface SprintTokenRepository{

    fun retrieveToken(): Single<TokenResponse>

    fun isTokenValid() : Single<Boolean>

    /**
     * The only operation SprintInteractor calls; it emits one TokenResponse.
     */
    fun getToken( msToken: String,  googleToken: String): Single<TokenResponse>
}
