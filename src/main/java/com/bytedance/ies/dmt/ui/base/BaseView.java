/*
 * Base MVP view holding a context, a root view and its presenter. Construction runs initViewRefs
 * before initViewListeners, so subclasses can look up views before wiring listeners to them. The
 * presenter arrives afterwards, when BasePresenter's constructor calls setPresenter.
 */
package com.bytedance.ies.dmt.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * MVP - View基类
 */
public class BaseView<T> implements IBaseView<T> {
    protected T mPresenter;
    protected Context mContext;
    protected View mRootView;

    public BaseView(Context context, View rootView) {
        mContext = context;
        mRootView = rootView;
        init();
    }

    private void init() {
        initViewRefs();
        initViewListeners();
    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public Activity getActivity() {
        // The cast throws ClassCastException if the context is not an Activity, such as an
        // application context.
        return (Activity) mContext;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    protected void initViewRefs() {

    }

    protected void initViewListeners() {

    }

}
