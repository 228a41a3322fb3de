/*
 * Small extensions: a conditional run helper and an RxJava helper. The RxJava helper subscribes on
 * the io scheduler and delivers results on the main thread. It then hands the Disposable to the
 * BaseViewModel through addDisposable.
 */
package com.bytedance.auto.lite.base.core.common

import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.base.util.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun <T> T.ifRun(predicate: (T) -> Boolean, action: (T) -> Unit) {
    if (predicate(this)) {
        action(this)
    }
}

/**
 * The default error handler only logs the message under the "network" tag.
 */
private val onError: (Throwable) -> Unit = { LogUtils.e("network", "request onError " + it.message) }

fun <T> Observable<T>.onResult(
    viewModel: BaseViewModel, error: (Throwable) -> Unit = onError,
    success: (T) -> Unit
) {
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(success) {
        error(it)
    }.onSubscribe(viewModel)
}

fun Disposable.onSubscribe(vm: BaseViewModel) {
    vm.addDisposable(this)
}
