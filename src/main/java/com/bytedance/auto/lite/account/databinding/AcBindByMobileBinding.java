/*
 * Data-binding base for the ac_bind_by_mobile layout. It exposes the card background, confirm
 * checkbox and notice, two buttons and a tips view. It also holds two nested bindings,
 * AcSubBindThirdLogoBinding and AcSubTitleBinding, for sub-layouts, plus one bindable
 * BindViewModel. All view fields are fixed at construction and setViewModel is left to an
 * implementing class. The static factories either inflate the layout, with or without a parent, or
 * bind an existing view. The convenience versions pass DataBindingUtil's default component to the
 * deprecated overloads that do the work.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.ui.vm.BindViewModel;

public abstract class AcBindByMobileBinding extends ViewDataBinding {
    /**
     * A child binding object rather than a view; its own views are reached through it.
     */
    @NonNull
    public final AcSubBindThirdLogoBinding bindThirdLayout;

    @NonNull
    public final View cardBackground;

    @NonNull
    public final CheckBox confirmCheckbox;

    @NonNull
    public final TextView confirmNotice;

    @NonNull
    public final Button phoneNumBtn;

    @NonNull
    public final Button switchAccountBtn;

    /**
     * A child binding for the title sub-layout, which carries its own views and variables.
     */
    @NonNull
    public final AcSubTitleBinding titleLayout;

    @NonNull
    public final TextView titleSelectTips;

    /**
     * The last value given to setViewModel by the implementing class; it may be null.
     */
    @Bindable
    protected BindViewModel mViewModel;

    protected AcBindByMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AcSubBindThirdLogoBinding bindThirdLayout, View cardBackground, CheckBox confirmCheckbox,
                                    TextView confirmNotice, Button phoneNumBtn, Button switchAccountBtn, AcSubTitleBinding titleLayout,
                                    TextView titleSelectTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bindThirdLayout = bindThirdLayout;
        this.cardBackground = cardBackground;
        this.confirmCheckbox = confirmCheckbox;
        this.confirmNotice = confirmNotice;
        this.phoneNumBtn = phoneNumBtn;
        this.switchAccountBtn = switchAccountBtn;
        this.titleLayout = titleLayout;
        this.titleSelectTips = titleSelectTips;
    }

    public abstract void setViewModel(@Nullable BindViewModel viewModel);

    @Nullable
    public BindViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AcBindByMobileBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    @NonNull
    public static AcBindByMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view of this layout instead of inflating a new one.
     */
    @NonNull
    public static AcBindByMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AcBindByMobileBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AcBindByMobileBinding>inflateInternal(inflater, R.layout.ac_bind_by_mobile, root, attachToRoot, component);
    }

    @Deprecated
    public static AcBindByMobileBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        return ViewDataBinding.<AcBindByMobileBinding>inflateInternal(inflater, R.layout.ac_bind_by_mobile, null, false, component);
    }

    @Deprecated
    public static AcBindByMobileBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call returns the general binding type, hence the cast.
        return (AcBindByMobileBinding)bind(component, view, R.layout.ac_bind_by_mobile);
    }
}
