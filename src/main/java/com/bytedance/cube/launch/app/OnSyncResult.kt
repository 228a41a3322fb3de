/*
 * Callback that receives the result of a login sync or logout, with an error code and message on
 * failure.
 */
package com.bytedance.cube.launch.app

interface OnSyncResult {

    /**
     * 同步登录结果回调
     * true：同步登录成功
     * false：同步登录失败，code：错误码，msg：错误信息
     */
    fun onResult(isSuccess: Boolean, code: Int, msg: String)
}
