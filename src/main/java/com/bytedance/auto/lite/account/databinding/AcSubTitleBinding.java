/*
 * Abstract data binding for the ac_sub_title layout, exposing its close button and title text. The
 * static inflate and bind overloads all pass through ViewDataBinding with either a given component
 * or the default one. The runtime resolves the concrete class from the layout id.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.R;

public abstract class AcSubTitleBinding extends ViewDataBinding {
    public final ImageView closeBtn;
    public final TextView titleText;

    /**
     * localId is the number of observed fields the subclass tracks. The two views come from the
     * subclass's mapped view array.
     */
    protected AcSubTitleBinding(Object object, View view, int localId, ImageView imageView, TextView textView) {
        super(object, view, localId);
        this.closeBtn = imageView;
        this.titleText = textView;
    }

    /**
     * When setContentView is true, the inflated layout is attached to viewGroup.
     */
    public static AcSubTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean setContentView) {
        return inflate(layoutInflater, viewGroup, setContentView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AcSubTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean setContentView, @Nullable Object component) {
        return ViewDataBinding.<AcSubTitleBinding>inflateInternal(layoutInflater, R.layout.ac_sub_title, viewGroup, setContentView, component);
    }

    /**
     * Inflates with no parent and no attaching, using the default component.
     */
    public static AcSubTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AcSubTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object o) {
        return ViewDataBinding.<AcSubTitleBinding>inflateInternal(layoutInflater, R.layout.ac_sub_title, null, false, o);
    }

    /**
     * Wraps an already inflated ac_sub_title root view instead of inflating a new one.
     */
    public static AcSubTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AcSubTitleBinding bind(@NonNull View view, @Nullable Object object) {
        return (AcSubTitleBinding) ViewDataBinding.<AcSubTitleBinding>bind(object, view, R.layout.ac_sub_title);
    }
}
