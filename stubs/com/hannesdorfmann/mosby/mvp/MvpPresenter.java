// Stand-in for Mosby MVP 2 (built on the old support library): a presenter bound to one view at a time.
package com.hannesdorfmann.mosby.mvp;

public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView(boolean retainInstance);
}
