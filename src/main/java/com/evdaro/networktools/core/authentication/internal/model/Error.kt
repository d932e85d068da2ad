/*
 * Holds one error entry: a numeric code, a display flag and message text.
 */
package com.evdaro.networktools.core.authentication.internal.model

data class Error(
    val code: Int,
    val displayable: Boolean,
    val text: String
)
