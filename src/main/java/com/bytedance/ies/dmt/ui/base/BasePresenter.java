/*
 * Base MVP presenter: the constructor stores the view, registers itself through setPresenter, then
 * runs the overridable init hook.
 */
package com.bytedance.ies.dmt.ui.base;

/**
 * MVP - Presenter基类
 */
public class BasePresenter<T extends BaseView> implements IBasePresenter {
    protected T mView;

    public BasePresenter(T view) {
        mView = view;
        view.setPresenter(this);

        init();
    }

    @Override
    public void init() {

    }
}
