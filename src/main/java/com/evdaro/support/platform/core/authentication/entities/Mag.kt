/*
 * Holds the fields of a MAG authentication response, read with Moshi, where the JSON key
 * auth-token maps to authToken.
 */
package com.evdaro.support.platform.core.authentication.entities

import com.squareup.moshi.Json

data class Mag(
    @Json(name = "auth-token")
    val authToken: String?,

    val mdn: String?,

    val meid: String?,

    val nai: String?,

    val nonce: String?,

    val success: Boolean?
){
    /**
     * Prints each field on its own line but leaves out success.
     */
    override fun toString(): String {
        var result = "";
        result += "authToken: " + authToken
        result += "\nmdn:  " + mdn
        result += "\nmeid: " + meid
        result += "\nnai: " + nai
        result += "\nnonce: " + nonce
        return result
    }
}
