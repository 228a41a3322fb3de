/*
 * View contract covering attach and detach callbacks, context and activity access, and receiving a
 * presenter of type T.
 */
package com.bytedance.ies.dmt.ui.base;

import android.app.Activity;
import android.content.Context;

/**
 * MVP - View接口
 */
public interface IBaseView<T> {
    void onAttach(Context context);

    void onDetach();

    Activity getActivity();

    Context getContext();

    void setPresenter(T presenter);
}
