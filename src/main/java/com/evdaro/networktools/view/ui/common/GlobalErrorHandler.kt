/*
 * Maps a Throwable to a GlobalError: HTTP errors are sorted by status code, and each passes its
 * error body to parseErrorMessage first; anything not matched falls through to UNKNOWN after
 * e.toString() is recorded in GlobalError.customError.
 */
package com.evdaro.networktools.view.ui.common

import okhttp3.ResponseBody
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

/**
 * Class for parsing the passed [Throwable] to [GlobalError].
 */

object GlobalErrorHandler {
    /**
     * handleError method takes in the Throwable e and return respective GlobalError.

     * @param e Throwable
     * @return instance of type GlobalError.
     */
    fun handleError(e: Throwable): GlobalError {

        when (e) {
            is HttpException -> {
                val code = e.code()
                    if(code == 401) {
                        // The !! throws a NullPointerException if the response carries no error
                        // body, and the same holds in every branch below.
                        val responseBody = e.response().errorBody()!!
                            parseErrorMessage(e, responseBody)
                        return GlobalError.LOGIN_REQUIRED
                    } else if(code == 403 || code == 422) {
                        val responseBody = e.response().errorBody()!!
                            parseErrorMessage(e, responseBody)
                        return GlobalError.UNKNOWN
                    } else if(code == 428) {
                        val responseBody = e.response().errorBody()!!
                            parseErrorMessage(e, responseBody)
                        return GlobalError.UNKNOWN
                    } else
                        when(code) {
                            501 -> {
                                val responseBody = e.response().errorBody()!!
                                parseErrorMessage(e, responseBody)
                                return GlobalError.NOT_IMPLEMENTED
                            }
                            500 -> {
                                val responseBody = e.response().errorBody()!!
                                // parseErrorMessage returns false for every input, so a 500 yields
                                // INTERNAL_SERVER_ERROR.
                                return if (parseErrorMessage(e, responseBody)) GlobalError.CUSTOM_ERROR else GlobalError.INTERNAL_SERVER_ERROR
                            }
                        }

                // Other HTTP codes, for example 404, reach this point, parse their body, then fall
                // through to UNKNOWN with customError set.
                val responseBody = e.response().errorBody()!!
                parseErrorMessage(e, responseBody)
            }
        }

        GlobalError.customError = e.toString()
        return GlobalError.UNKNOWN
    }

    fun parseErrorMessage(e: Throwable, response: ResponseBody): Boolean {
        return false
    }
}
