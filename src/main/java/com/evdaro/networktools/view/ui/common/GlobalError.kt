/*
 * Lists the error categories that GlobalErrorHandler maps a Throwable onto.
 */
package com.evdaro.networktools.view.ui.common

/**
 * Enum which lists out different types of global error.
 */

enum class GlobalError {
    LOGIN_REQUIRED, DU_LOGIN_NOT_ALLOWED, FORBIDDEN, NETWORK_DATA_NOT_AVAILABLE, IN_AIRPLANE_MODE, NOT_IMPLEMENTED, INVALID_CART, ACCOUNT_ERROR, INTERNAL_SERVER_ERROR, CELL_NETWORK_CAN_NOT_BE_FORCED, OAUTH_ERROR, FILE_DOWNLOAD_ERROR, CUSTOM_ERROR, UNKNOWN, SERVICE_UNAVAILABLE, MAG_FAILED;

    /**
     * These fields belong to the enum as a whole, not to each constant, so a later write replaces
     * the value for every reader.
     */
    companion object {
        var customError: String? = null
        var errorTitle: String? = null
        var errorCode: String? = null
    }
}
