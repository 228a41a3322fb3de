/*
 * Callback reporting whether an asynchronous login or logout sync succeeded, with error details.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp.login

interface OnSyncResult {
    fun onResult(success: Boolean, errorCode: Int, errorMsg: String)
}
