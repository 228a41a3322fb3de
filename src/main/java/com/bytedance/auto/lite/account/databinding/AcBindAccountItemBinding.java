/*
 * Data-binding base for the ac_bind_account_item layout. It holds the logo, name and selection
 * views and two bindable variables, an AccountType and a BindViewModel. The implementing subclass
 * supplies the setters and the binding work; this class only stores views and variables and offers
 * static factories. The non-deprecated factories pass DataBindingUtil's default component to the
 * deprecated overloads, which do the inflating or binding against the layout resource.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.data.AccountType;
import com.bytedance.auto.lite.account.ui.vm.BindViewModel;

public abstract class AcBindAccountItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView accountLogo;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final FrameLayout accountSelectedLayout;

    /**
     * Read by the implementation when it rebinds. The getter returns whatever was last set,
     * possibly null.
     */
    @Bindable
    protected AccountType mAccountType;

    @Bindable
    protected BindViewModel mViewModel;

    protected AcBindAccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView accountLogo, TextView accountName, FrameLayout accountSelectedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLogo = accountLogo;
        this.accountName = accountName;
        this.accountSelectedLayout = accountSelectedLayout;
    }

    /**
     * AcBindAccountItemBindingImpl stores the value, sets its dirty flag and requests a rebind of
     * the logo and name.
     */
    public abstract void setAccountType(@Nullable AccountType accountType);

    @Nullable
    public AccountType getAccountType() {
        return mAccountType;
    }

    /**
     * The implementation stores this value without scheduling a rebind.
     */
    public abstract void setViewModel(@Nullable BindViewModel viewModel);

    @Nullable
    public BindViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AcBindAccountItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * container.
     */
    @NonNull
    public static AcBindAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view of this layout instead of inflating a new one.
     */
    @NonNull
    public static AcBindAccountItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AcBindAccountItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AcBindAccountItemBinding>inflateInternal(inflater, R.layout.ac_bind_account_item, root, attachToRoot, component);
    }

    @Deprecated
    public static AcBindAccountItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        return ViewDataBinding.<AcBindAccountItemBinding>inflateInternal(inflater, R.layout.ac_bind_account_item, null, false, component);
    }

    @Deprecated
    public static AcBindAccountItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call returns the general binding type, hence the cast.
        return (AcBindAccountItemBinding)bind(component, view, R.layout.ac_bind_account_item);
    }
}
