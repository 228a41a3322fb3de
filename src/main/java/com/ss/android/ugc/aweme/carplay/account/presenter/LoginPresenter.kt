package com.ss.android.ugc.aweme.carplay.account.presenter

import android.os.Handler
import android.os.Looper
import com.bytedance.common.utility.Logger
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.ss.android.ugc.aweme.carplay.account.api.ScanLoginApi
import java.util.concurrent.Executors

/**
 * Fetches the sign-in QR code off the main thread and hands it to the attached page on the main
 * thread (nothing is delivered once the page has detached). A non-zero status_code counts as a
 * failure.
 */
class LoginPresenter : MvpBasePresenter<LoginView>() {

    fun fetchQRCode() {
        executor.execute {
            val result = runCatching { ScanLoginApi.api.getQRCodeData(NEXT_URL).get() }
            mainHandler.post {
                val view = if (isViewAttached) view else null
                if (view == null) {
                    return@post
                }
                val response = result.getOrNull()
                val error = result.exceptionOrNull()
                when {
                    error != null -> {
                        Logger.i(TAG, "get qrcode failed: $error")
                        view.onGetQrCodeFailed(error)
                    }
                    response == null || response.status_code != 0 -> {
                        view.onGetQrCodeFailed(IllegalStateException("get qrcode status ${response?.status_code}"))
                    }
                    else -> view.onGetQrCodeSuccess(response.data)
                }
            }
        }
    }

    companion object {
        private const val TAG = "LoginPresenter"

        /** The "next" the sign-in page also sends when it polls the code's status. */
        const val NEXT_URL = "https://api.example"

        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
