/*
 * Declares the four views and the three bindable variables (click, item, position) of the
 * home_item_category_audio layout, together with the static inflate and bind helpers. The setters
 * are left abstract for the implementing class, which marks dirty bits and rebinds; the getters
 * return the protected fields. The overloads without a component fall back to DataBindingUtil's
 * default component and reach the ViewDataBinding helpers with this layout's id.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard;

public abstract class HomeItemCategoryAudioBinding extends ViewDataBinding {
    /**
     * The implementing class passes each view in after looking it up in the inflated layout.
     */
    @NonNull
    public final CardView cvCardBgContainer;
    @NonNull
    public final ImageView ivCardBg;
    @NonNull
    public final ImageView ivCardLogo;
    @NonNull
    public final TextView tvCardTitle;
    /**
     * Assigning these fields directly skips the setters' dirty marking, so the views keep their
     * old values.
     */
    @Bindable
    protected ItemClick mClick;
    @Bindable
    protected SuggestCard mItem;
    @Bindable
    protected int mPosition;

    /**
     * The implementation passes 0 for _localFieldCount; no observable fields are tracked.
     */
    protected HomeItemCategoryAudioBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cvCardBgContainer, ImageView ivCardBg, ImageView ivCardLogo
            , TextView tvCardTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvCardBgContainer = cvCardBgContainer;
        this.ivCardBg = ivCardBg;
        this.ivCardLogo = ivCardLogo;
        this.tvCardTitle = tvCardTitle;
    }

    public abstract void setClick(@Nullable ItemClick click);

    @Nullable
    public ItemClick getClick() {
        return mClick;
    }

    public abstract void setItem(@Nullable SuggestCard item);

    @Nullable
    public SuggestCard getItem() {
        return mItem;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static HomeItemCategoryAudioBinding inflate(@NonNull LayoutInflater inflater
            , @NonNull ViewGroup root, boolean attachToRoot) {
        // Root must be non-null here, although the overload it calls accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemCategoryAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is not attached and gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeItemCategoryAudioBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        return inflateInternal(inflater, R.layout.home_item_category_audio, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HomeItemCategoryAudioBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of home_item_category_audio; the result is cast to this type.
        return (HomeItemCategoryAudioBinding) bind(component, view, R.layout.home_item_category_audio);
    }

    @Deprecated
    @NonNull
    public static HomeItemCategoryAudioBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.home_item_category_audio, root, attachToRoot, component);
    }

    public static HomeItemCategoryAudioBinding bind(@NonNull View view) {
        // Same as the overload above, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
