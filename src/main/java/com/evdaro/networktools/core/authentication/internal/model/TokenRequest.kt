/*
 * Request body pairing two tokens with a platform; both tokens can be reassigned but the platform
 * cannot.
 */
package com.evdaro.networktools.core.authentication.internal.model

data class TokenRequest(
    var adToken: String,
    var deviceToken: String,
    val platform: String
)
