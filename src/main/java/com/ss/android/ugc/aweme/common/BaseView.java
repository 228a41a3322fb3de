package com.ss.android.ugc.aweme.common;

/** A screen that a BasePresenter drives. */
public interface BaseView {
}
