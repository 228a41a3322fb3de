package com.bytedance.auto.lite.base.mvvm;

import androidx.lifecycle.p0;

import g.a.c0.b_2;
import g.a.c0.c_2;

public class BaseViewModel extends p0 {

    // 请求通知管理
    private b_2 compositeDisposable = null;

    public void addDisposable(c_2 disposable) {
        // Created lazily. A missing or disposed holder is replaced before adding, so adds after
        // dispose() still land in a live one.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new b_2();
        }
        compositeDisposable.b(disposable);
    }

    protected void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // Cleared so the next addDisposable starts a fresh holder.
            compositeDisposable = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        dispose();
    }
}
