/*
 * Presenter contract with a single init hook, which BasePresenter's constructor invokes.
 */
package com.bytedance.ies.dmt.ui.base;

/**
 * MVP - Presenter接口
 */
public interface IBasePresenter {
    void init();
}
