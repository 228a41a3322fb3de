package com.bytedance.auto.lite.network.request;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Rx Observer for one request: the subscription is handed to onAddDisposable (so a view model
 * can dispose of it), the result to onSuccess and any error to onFailed.
 */
public abstract class NetObserver<T> implements Observer<T> {

    @Override
    public final void onSubscribe(Disposable d) {
        onAddDisposable(d);
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        onFailed(e);
    }

    @Override
    public void onComplete() {
    }

    /** Called once, when the request is subscribed. */
    protected void onAddDisposable(Disposable disposable) {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailed(Throwable e);
}
