/*
 * Wraps a StandardResponse; TokenResponse uses this wrapper for its error, message and warning
 * fields.
 */
package com.evdaro.networktools.core.authentication.internal.model

data class TokenError(
    val standardResponse: StandardResponse
)
