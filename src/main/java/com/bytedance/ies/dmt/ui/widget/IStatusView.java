package com.bytedance.ies.dmt.ui.widget;

/** A view that shows one of the states loading, empty and error, or none (reset). */
public interface IStatusView {
    boolean isLoading();

    boolean isReset();

    boolean isShowingEmpty();

    boolean isShowingError();

    void reset();

    void setStatus(int status);

    void showEmpty();

    void showError();

    void showLoading();
}
