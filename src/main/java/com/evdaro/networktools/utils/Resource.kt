/*
 * Pairs a Status, optional data and a string resource id; success stores -1 as the id, error the
 * caller's id.
 */
package com.evdaro.networktools.utils

import com.evdaro.networktools.R

data class Resource<out T> constructor(val status: Status, val data: T?, val message: Int = R.string.general_error) {

    companion object {

        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, -1)

        fun <T> error(msg: Int, data: T?): Resource<T> = Resource(Status.ERROR, data, msg)
    }
}
