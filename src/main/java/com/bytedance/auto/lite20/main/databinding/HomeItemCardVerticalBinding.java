/*
 * Declares the views and the three bindable variables (click, item, position) of the
 * home_item_card_vertical layout, plus the static inflate and bind entry points that create a
 * binding for it. The setters are abstract: the implementing class records dirty bits and
 * schedules a rebind, while the getters here only read the protected fields. The overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * call the ViewDataBinding helpers with this layout's id.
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

public abstract class HomeItemCardVerticalBinding extends ViewDataBinding {
    /**
     * The implementing class supplies each view after looking it up in the inflated layout.
     */
    @NonNull
    public final CardView cvCardBgContainer;
    @NonNull
    public final ImageView ivCardBg;
    @NonNull
    public final ImageView ivCardHotBadge;
    @NonNull
    public final ImageView ivCardPlay;
    @NonNull
    public final ImageView ivCardSource;
    @NonNull
    public final TextView tvCardTitle;
    @NonNull
    public final View vCardItemClickPerformer;
    /**
     * Only the setters mark these fields dirty, so writing a field directly does not update the
     * views.
     */
    @Bindable
    protected ItemClick mClick;
    @Bindable
    protected SuggestCard mItem;
    @Bindable
    protected int mPosition;

    /**
     * The implementing class passes 0 for _localFieldCount because it tracks no observable fields.
     */
    protected HomeItemCardVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cvCardBgContainer, ImageView ivCardBg, ImageView ivCardHotBadge
            , ImageView ivCardPlay, ImageView ivCardSource, TextView tvCardTitle
            , View vCardItemClickPerformer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvCardBgContainer = cvCardBgContainer;
        this.ivCardBg = ivCardBg;
        this.ivCardHotBadge = ivCardHotBadge;
        this.ivCardPlay = ivCardPlay;
        this.ivCardSource = ivCardSource;
        this.tvCardTitle = tvCardTitle;
        this.vCardItemClickPerformer = vCardItemClickPerformer;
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
    public static HomeItemCardVerticalBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root
            , boolean attachToRoot) {
        // Uses the default component; root must be non-null here, unlike in the overload this
        // calls.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemCardVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeItemCardVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.home_item_card_vertical, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HomeItemCardVerticalBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of home_item_card_vertical; the result is cast to this type.
        return (HomeItemCardVerticalBinding) bind(component, view, R.layout.home_item_card_vertical);
    }

    @Deprecated
    @NonNull
    public static HomeItemCardVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.home_item_card_vertical, root, attachToRoot, component);
    }

    public static HomeItemCardVerticalBinding bind(@NonNull View view) {
        // Same as the overload above, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
