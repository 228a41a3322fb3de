/*
 * Declares the view references and bindable variables for one search result row layout, plus
 * static helpers that inflate that layout or attach to one already inflated. The nine view fields
 * are final and set once from the constructor. The three variables are protected fields that a
 * subclass writes through the abstract setters and the getters read back. Every inflate and bind
 * path ends in ViewDataBinding with R.layout.search_item_xigua, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the explicit ones.
 */
package com.bytedance.auto.lite20.search.databinding;

import androidx.databinding.Bindable;

import com.bytedance.auto.lite20.search.R;

public abstract class SearchItemXiguaBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView authorImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView authorName;
    @androidx.annotation.NonNull
    public final android.widget.TextView createTime;
    @androidx.annotation.NonNull
    public final android.widget.TextView duration;
    @androidx.annotation.NonNull
    public final android.widget.ImageView image;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView imageBg;
    @androidx.annotation.NonNull
    public final android.widget.TextView itemTitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView playCountText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView playIcon;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * tracks. Each view argument must be the matching view of the inflated layout, since the
     * fields are final and never reassigned.
     */
    protected SearchItemXiguaBinding(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull android.view.View root, int localFieldCount
        , android.widget.ImageView authorImage
        , android.widget.TextView authorName
        , android.widget.TextView createTime
        , android.widget.TextView duration
        , android.widget.ImageView image
        , androidx.cardview.widget.CardView imageBg
        , android.widget.TextView itemTitle
        , android.widget.TextView playCountText
        , android.widget.ImageView playIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.authorImage = authorImage;
        this.authorName = authorName;
        this.createTime = createTime;
        this.duration = duration;
        this.image = image;
        this.imageBg = imageBg;
        this.itemTitle = itemTitle;
        this.playCountText = playCountText;
        this.playIcon = playIcon;
    }
    /**
     * Returns whatever setItem last stored, or null before any call.
     */
    @androidx.annotation.Nullable
    public com.bytedance.auto.lite20.search.data.ResultItem getItem() {
        return mItem;
    }

    public abstract void setItem(@androidx.annotation.Nullable com.bytedance.auto.lite20.search.data.ResultItem Item);

    /**
     * The Consumer is a raw type, so nothing checks what element type it accepts.
     */
    @androidx.annotation.Nullable
    public java.util.function.Consumer getItemClick() {
        return mItemClick;
    }

    public abstract void setItemClick(@androidx.annotation.Nullable java.util.function.Consumer ItemClick);

    @androidx.annotation.Nullable
    public androidx.recyclerview.widget.RecyclerView.ViewHolder getViewHolder() {
        return mViewHolder;
    }

    public abstract void setViewHolder(@androidx.annotation.Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder);

    @Bindable
    protected com.bytedance.auto.lite20.search.data.ResultItem mItem;
    @Bindable
    protected java.util.function.Consumer mItemClick;
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.ViewHolder mViewHolder;
    /**
     * With attachToRoot false, the parent only supplies layout parameters; with true, the row is
     * added to it.
     */
    @androidx.annotation.NonNull
    public static SearchItemXiguaBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static SearchItemXiguaBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SearchItemXiguaBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        // ViewDataBinding picks the concrete binding class for the layout and returns it typed as
        // this base.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.search_item_xigua, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SearchItemXiguaBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<SearchItemXiguaBinding>inflateInternal(inflater, R.layout.search_item_xigua, null, false, bindingComponent);
    }

    /**
     * The view must be the root of an inflated instance of this layout.
     */
    public static SearchItemXiguaBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchItemXiguaBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        // Looks up or creates the binding for the view under the given component and casts it to
        // this base type.
        return (SearchItemXiguaBinding)bind(bindingComponent, view, R.layout.search_item_xigua);
    }
}
