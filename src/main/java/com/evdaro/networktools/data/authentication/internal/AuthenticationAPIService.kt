/*
 * Declares a Retrofit interface whose single call POSTs a token request with caller-supplied
 * headers and emits the parsed response once as an RxJava Single.
 */
package com.evdaro.networktools.data.authentication.internal

import com.evdaro.networktools.core.authentication.internal.model.TokenRequest
import com.evdaro.networktools.core.authentication.internal.model.TokenResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AuthenticationAPIService {

    @POST("/devauth/v1/authentication/")
    fun requestToken(@HeaderMap headers: Map<String, String>, @Body post: TokenRequest): Single<TokenResponse>

}
