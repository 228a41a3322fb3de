package com.ss.android.ugc.aweme.carplay.account.presenter

import com.hannesdorfmann.mosby.mvp.MvpView
import com.ss.android.ugc.aweme.carplay.account.model.QrCodeData

/**
 * The QR-code sign-in page as LoginPresenter drives it.
 */
interface LoginView : MvpView {
    /** A new QR code to show; null when the server answered without one. */
    fun onGetQrCodeSuccess(qrCodeData: QrCodeData?)

    fun onGetQrCodeFailed(e: Throwable)
}
