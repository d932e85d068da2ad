/*
 * Supplies the headers sent with service calls, either added to an OkHttp request builder or
 * returned as a map.
 */
package com.evdaro.support.platform.data.service

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Request

class CommonHeaders {
    private val CONTENT_TYPE = "Content-Type"
    private val APPLICATION_JSON = "application/json"
    private val APPLICATION_ID = "ApplicationId"
    private val ECMA = "ECMA"
    private val MESSAGE_ID = "messageId"
    private val MESSAGE_ID_VALUE = 123
    private val TIME_STAMP = "messageDateTimeStamp"

    /**
     * Returns the builder rather than a built Request, so RequestHeaderInterceptor can add headers
     * before building; unlike the map below, it adds no timestamp.
     */
    fun applyCommonHeaders(request: Request): Request.Builder =
        request
            .newBuilder()
            .addHeader(CONTENT_TYPE, APPLICATION_JSON)
            .addHeader(APPLICATION_ID, ECMA)
            .addHeader(MESSAGE_ID, MESSAGE_ID_VALUE.toString())

    fun getCommonHeader(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers[APPLICATION_ID] = ECMA
        headers[CONTENT_TYPE] = APPLICATION_JSON
        headers[MESSAGE_ID] = MESSAGE_ID_VALUE.toString()
        // Whole seconds since the epoch, read fresh on each call; for example, 1,500,000,000,123
        // ms becomes "1500000000".
        headers[TIME_STAMP] = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
        return headers
    }
}
