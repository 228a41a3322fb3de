/*
 * Wraps an Observable so it runs on the io scheduler and delivers results on the main thread. Its
 * Disposable is handed to a BaseViewModel through addDisposable, so callers don't hold it
 * themselves.
 */
package com.bytedance.auto.lite.account

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Default error handler: shows the network-offline toast and logs the message.
 */
private val onError: ((Throwable) -> Unit) = {
    ToastUtils.show(com.bytedance.auto.lite.base.R.string.network_offline, AUtils.application)
    LogUtils.e("capture", "request onError ${it.message}")
}

/**
 * Returns Unit, because the chain ends in onSubscribe; callers get no Disposable and rely on the
 * ViewModel to hold it.
 */
fun <T> Observable<T>.onResult(
    viewModel: BaseViewModel,
    error: (Throwable) -> Unit = onError,
    success: (T) -> Unit
) =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            success(it)
        }, {
            error(it)
        }).onSubscribe(viewModel)


fun Disposable.onSubscribe(vm: BaseViewModel) {
    vm.addDisposable(this)
}
