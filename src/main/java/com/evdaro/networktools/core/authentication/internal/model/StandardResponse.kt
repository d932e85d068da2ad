/*
 * Response envelope with a success flag, a message, an error list and an untyped warnings field.
 */
package com.evdaro.networktools.core.authentication.internal.model

data class StandardResponse(
    val errorMsg: String,
    val errors: List<Error>,
    val success: Boolean,
    val warnings: Any
)
