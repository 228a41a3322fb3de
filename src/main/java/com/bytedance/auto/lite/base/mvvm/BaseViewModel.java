/*
 * Holds the Rx subscriptions of a ViewModel in one CompositeDisposable that is created lazily, and
 * disposes all of them when the ViewModel is cleared.
 */
package com.bytedance.auto.lite.base.mvvm;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends ViewModel {

    // 请求通知管理
    private CompositeDisposable compositeDisposable = null;

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh
        // container is made after dispose().
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    protected void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // Nulling the field lets a later addDisposable start a new container instead of
            // reusing the disposed one.
            compositeDisposable = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        dispose();
    }
}
