/*
 * Declares the typed binding for the square card layout. It exposes the card container, three
 * images, the title and a click area as public final fields. It also holds bindable item, position
 * and click variables whose setters the concrete class implements. Static inflate and bind methods
 * supply DataBindingUtil's default component when none is given and let the base class create the
 * binding for the layout resource.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard;

public abstract class HomeItemCategorySubSquareBinding extends ViewDataBinding {
    /**
     * Read back by the getters below and, in the concrete class, by the binding pass and the click
     * callbacks.
     */
    @Bindable
    protected SuggestCard mItem;
    @Bindable
    protected int mPosition;
    @Bindable
    protected ItemClick mClick;

    public abstract void setItem(SuggestCard item);

    public SuggestCard getItem() {
        return mItem;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    public abstract void setClick(ItemClick click);

    public ItemClick getClick() {
        return mClick;
    }

    /**
     * Parameter order matters: the concrete class casts its bindings array slots into exactly this
     * sequence of views.
     */
    protected HomeItemCategorySubSquareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cvCardBgContainer
        , ImageView ivCardBg
        , ImageView ivCardPlay
        , ImageView ivCardSource
        , TextView tvCardTitle
        , View vCardItemClickPerformer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvCardBgContainer = cvCardBgContainer;
        this.ivCardBg = ivCardBg;
        this.ivCardPlay = ivCardPlay;
        this.ivCardSource = ivCardSource;
        this.tvCardTitle = tvCardTitle;
        this.vCardItemClickPerformer = vCardItemClickPerformer;
    }

    /**
     * All six views are set once in the constructor; the concrete class fills ivCardBg,
     * ivCardSource and tvCardTitle from the item and puts click listeners on ivCardPlay and
     * vCardItemClickPerformer.
     */
    public final CardView cvCardBgContainer;
    public final ImageView ivCardBg;
    public final ImageView ivCardPlay;
    public final ImageView ivCardSource;
    public final TextView tvCardTitle;
    public final View vCardItemClickPerformer;

    public static HomeItemCategorySubSquareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeItemCategorySubSquareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the square card layout into root, attaching only when attachToRoot is true.
        return ViewDataBinding.<HomeItemCategorySubSquareBinding>inflateInternal(inflater, R.layout.home_item_category_sub_square, root, attachToRoot, bindingComponent);
    }
    public static HomeItemCategorySubSquareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeItemCategorySubSquareBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and no attachment, so layout params from a parent are not
        // applied and the caller must add the root itself.
        return ViewDataBinding.<HomeItemCategorySubSquareBinding>inflateInternal(inflater, R.layout.home_item_category_sub_square, null, false, bindingComponent);
    }
    public static HomeItemCategorySubSquareBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeItemCategorySubSquareBinding bind(android.view.View view, Object bindingComponent) {
        // The base class uses the layout id to pick the binding for view; the cast narrows the
        // result to this type.
        return (HomeItemCategorySubSquareBinding)bind(bindingComponent, view, R.layout.home_item_category_sub_square);
    }

}
