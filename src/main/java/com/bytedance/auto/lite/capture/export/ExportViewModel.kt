/*
 * Loads the export QR code and the phone number text for the export screen. refreshQrCode runs the
 * repository request on the IO scheduler and delivers the result on the main thread. It stores the
 * response's qrCode string in a LiveData that the activity observes. Each subscription is handed
 * to the base class through addDisposable. A failed request is only logged, so the LiveData keeps
 * its previous value.
 */
package com.bytedance.auto.lite.capture.export

import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.data.ExportQrCode
import com.bytedance.auto.lite.capture.data.source.ExportRepository
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.network.request.NetObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ExportViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "ExportViewModel"
    }

    private val mQrCodeLiveData = MutableLiveData<String>()

    /**
     * Returns the mutable instance itself, so callers can also set values on it.
     */
    fun getQrCodeLiveData(): MutableLiveData<String> {
        return mQrCodeLiveData
    }

    /**
     * Evaluated once when the view model is built, so later changes to the account's mobile number
     * do not show here.
     */
    val phoneNum: String = AUtils.application.resources.getString(
        R.string.export_phone_number,
        AccountManager.instance().getUserInfo()?.mobile
    )

    /**
     * request the export qr code image (base64) from the backend
     */
    fun refreshQrCode() {
        ExportRepository.getQrCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<BaseResponse2<ExportQrCode>>() {
                // Each subscription's Disposable goes to the base view model's addDisposable.
                override fun onAddDisposable(disposable: Disposable) {
                    addDisposable(disposable)
                }

                // A null response is ignored. Assigning value is only allowed on the main thread,
                // which observeOn provides.
                override fun onSuccess(t: BaseResponse2<ExportQrCode>?) {
                    t?.let {
                        mQrCodeLiveData.value = it.data.qrCode
                    }
                }

                // There is no retry, so the screen keeps whatever QR image it last showed.
                override fun onFailed(e: Throwable?) {
                    LogUtils.e(TAG, "get export qrCode failed: ${e?.message}")
                }
            })
    }
}
