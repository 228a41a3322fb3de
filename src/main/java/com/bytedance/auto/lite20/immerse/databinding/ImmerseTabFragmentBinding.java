/*
 * Declares the typed binding for the immerse_tab_fragment layout: nine final view references plus
 * a bindable ImmerseViewModel slot, all filled in by a subclass constructor. The static inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.immerse_tab_fragment, while
 * the bind overloads wrap a view whose hierarchy already exists. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(). setVm is abstract, so the concrete class
 * decides what storing the model does.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel;
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout;
import com.bytedance.auto.lite20.uishell.ui.widget.BackView;
import com.google.android.material.tabs.TabLayout;

public abstract class ImmerseTabFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineHorizon;
    @NonNull
    public final BackView immerseBtnBack;
    @NonNull
    public final FragmentContainerView immerseFeedSection;
    @NonNull
    public final ImmersePlayFinishLayout immerseFinishLayout;
    @NonNull
    public final ImageView immerseIvFeedConfig;
    @NonNull
    public final LoadingStatusView immerseLoading;
    @NonNull
    public final FragmentContainerView immerseMediaInfoFragment;
    @NonNull
    public final TabLayout immerseTabLayout;
    @NonNull
    public final ImageView immerseTopMask;
    /**
     * Holds the model last passed to setVm; it is null until then, and getVm returns it unchanged.
     */
    @Bindable
    protected ImmerseViewModel mVm;

    /**
     * Receives views the subclass has already located; _localFieldCount is the number of
     * observable fields the binding tracks and goes straight to ViewDataBinding.
     */
    protected ImmerseTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guidelineHorizon, BackView immerseBtnBack, FragmentContainerView immerseFeedSection,
        ImmersePlayFinishLayout immerseFinishLayout, ImageView immerseIvFeedConfig, LoadingStatusView immerseLoading,
        FragmentContainerView immerseMediaInfoFragment, TabLayout immerseTabLayout, ImageView immerseTopMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineHorizon = guidelineHorizon;
        this.immerseBtnBack = immerseBtnBack;
        this.immerseFeedSection = immerseFeedSection;
        this.immerseFinishLayout = immerseFinishLayout;
        this.immerseIvFeedConfig = immerseIvFeedConfig;
        this.immerseLoading = immerseLoading;
        this.immerseMediaInfoFragment = immerseMediaInfoFragment;
        this.immerseTabLayout = immerseTabLayout;
        this.immerseTopMask = immerseTopMask;
    }

    public abstract void setVm(@Nullable ImmerseViewModel vm);

    @Nullable
    public ImmerseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ImmerseTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the four-argument form with the default component; when attachToRoot is
        // true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImmerseTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, the same as inflate(inflater, null,
        // false).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImmerseTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, typed here by the explicit
        // type argument.
        return ViewDataBinding.<ImmerseTabFragmentBinding>inflateInternal(inflater, R.layout.immerse_tab_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ImmerseTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ImmerseTabFragmentBinding>inflateInternal(inflater, R.layout.immerse_tab_fragment, null, false, component);
    }

    public static ImmerseTabFragmentBinding bind(@NonNull android.view.View view) {
        // Binds a view that already holds this layout's hierarchy instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImmerseTabFragmentBinding bind(@NonNull android.view.View view, Object component) {
        // The cast relies on this layout id resolving to an ImmerseTabFragmentBinding, because the
        // protected bind(component, view, layoutId) returns a plain ViewDataBinding.
        return (ImmerseTabFragmentBinding)bind(component, view, R.layout.immerse_tab_fragment);
    }
}
