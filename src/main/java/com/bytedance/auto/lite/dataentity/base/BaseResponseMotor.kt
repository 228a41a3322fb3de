/*
 * A generic response wrapper whose status defaults to 0; isSuccess is true only while status
 * equals 0.
 */
package com.bytedance.auto.lite.dataentity.base

class BaseResponseMotor<T> {

    companion object {
        private const val RESPONSE_OK = 0
    }

    var data: T? = null
        private set
    var status: Int = RESPONSE_OK
        private set
    var msg: String? = null
        private set

    fun isSuccess(): Boolean {
        return status == RESPONSE_OK
    }
}
