/*
 * Pairs a payload with a Status and an optional message. The companion factories fill in the
 * fields that fit each state, so callers never build the three-field constructor by hand.
 */
package com.bytedance.auto.lite.base.core.state

/**
 * A generic class that holds a value with its loading status.
 */
data class Resource<T>(val status: Status, val data: T?, val message: String?) {

    companion object {

        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        /**
         * Unlike empty, error may still carry data beside its required message; empty and loading
         * always have null data.
         */
        fun <T> error(data: T? = null, message: String): Resource<T> {
            return Resource(Status.ERROR, data, message)
        }

        fun <T> empty(message: String): Resource<T> {
            return Resource(Status.EMPTY, null, message)
        }

        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING, null, null)
        }
    }
}
