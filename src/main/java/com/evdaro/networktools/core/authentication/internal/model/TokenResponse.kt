/*
 * Result of a token exchange: the token, its expiry kept as an unparsed string, a success flag,
 * and three fields wrapped in TokenError.
 */
package com.evdaro.networktools.core.authentication.internal.model

data class TokenResponse(
    val errorMsg: TokenError,
    val errors: TokenError,
    val expiresAt: String,
    val success: Boolean,
    val token: String,
    val warnings: TokenError
)
