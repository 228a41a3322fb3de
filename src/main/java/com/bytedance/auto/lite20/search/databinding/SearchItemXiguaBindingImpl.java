/*
 * Binds a search result row from a ResultItem: cover, title, duration, author avatar and name,
 * publish time and play count. It also takes a RecyclerView.ViewHolder and a Consumer for clicks.
 * Setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings clears the
 * bits under a lock and refreshes only the views whose inputs changed, reading the nested author
 * and count objects with a null check at each level. mCallback7 carries clicks on the root layout
 * to _internalCallbackOnClick, which passes the current item to the consumer.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.generated.callback.OnClickListener;

public class SearchItemXiguaBindingImpl extends SearchItemXiguaBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * image_bg and play_icon have ids but no bound values; they go to slots 8 and 9, which the
     * constructor casts to CardView and ImageView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_bg, 8);
        sViewsWithIds.put(R.id.play_icon, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback7;

    /**
     * -1 marks every bit pending until invalidateAll in the constructor narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public SearchItemXiguaBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots, 0 through 9: the root layout at 0, the bound views at 1 to 7, and the two
        // id-only views at 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SearchItemXiguaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: authorImage is
        // slot 4, authorName 5, createTime 7, duration 2, image 1, imageBg 8, itemTitle 3,
        // playCountText 6 and playIcon 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            );
        // imageBg and playIcon are skipped because they were located by id rather than by a marker
        // tag.
        this.authorImage.setTag(null);
        this.authorName.setTag(null);
        this.createTime.setTag(null);
        this.duration.setTag(null);
        this.image.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playCountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Must come after the mCallback7 assignment, since the first pass hands that listener to
        // onItemClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0x9 and 0xc, so the first pass fills every view and wires
                // the click.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.search.data.ResultItem) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((java.util.function.Consumer) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((androidx.recyclerview.widget.RecyclerView.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@androidx.annotation.Nullable com.bytedance.auto.lite20.search.data.ResultItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * 0x2 is in neither mask 0x9 nor 0xc, so a new consumer triggers a pass that changes no view;
     * the consumer is only read on click.
     */
    public void setItemClick(@androidx.annotation.Nullable java.util.function.Consumer ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }
    /**
     * 0x4 lies in mask 0xc, so a new holder rewires the root's click handling.
     */
    public void setViewHolder(@androidx.annotation.Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The locals take both fields at one moment. Without a consumer the click is dropped, while a
     * null item is still delivered to a consumer that exists.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Item
        com.bytedance.auto.lite20.search.data.ResultItem Item = mItem;
        // itemClick
        java.util.function.Consumer itemClick = mItemClick;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;



        itemClickJavaLangObjectNull = (itemClick) != (null);
        if (itemClickJavaLangObjectNull) {
            itemClick.accept(Item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step keeps any change made during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewHolder
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = mViewHolder;
        // Item.count.playCount
        long itemPlayCount = 0;
        // Item.publishTime
        long itemCreateTime = 0;
        // Item.title
        java.lang.String itemTitle = null;
        // AppCompatResources.getDrawable(authorImage.getContext(), R.drawable.search_img_user_default)
        android.graphics.drawable.Drawable androidxAppcompatContentResAppCompatResourcesGetDrawableAuthorImageGetContextR0DrawableSearchImgUserDefault = null;
        // AppCompatResources.getDrawable(image.getContext(), R.drawable.search_img_default)
        android.graphics.drawable.Drawable androidxAppcompatContentResAppCompatResourcesGetDrawableImageGetContextR0DrawableSearchImgDefault = null;
        // Item
        com.bytedance.auto.lite20.search.data.ResultItem item = mItem;
        // Item.duration
        int itemDuration = 0;
        // Item.author
        com.bytedance.auto.lite20.search.data.Author itemAuthor = null;
        // Item.count
        com.bytedance.auto.lite20.search.data.Count itemCount = null;
        // String.valueOf(Item.author.name)
        java.lang.String stringValueOfAuthorName = null;
        // Item.coverUrl
        java.lang.String itemCoverUrl = null;
        // Item.author.name
        java.lang.String itemAuthorName = null;
        // Item.author.avatarUrl
        java.lang.String itemAuthorAvatarUrl = null;

        // Runs on an item change (0x1) or a full invalidation (0x8); both placeholder drawables
        // are loaded even when the item is null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                // read Item.publishTime
                itemCreateTime = item.getPublishTime();
                // read Item.title
                itemTitle = item.getTitle();
                // read Item.author
                itemAuthor = item.getAuthor();
                // read Item.duration
                itemDuration = item.getDuration();
                // read Item.coverUrl
                itemCoverUrl = item.getCoverUrl();
                // read Item.count
                itemCount = item.getCount();
            }
            // read AppCompatResources.getDrawable(authorImage.getContext(), R.drawable.search_img_user_default)
            androidxAppcompatContentResAppCompatResourcesGetDrawableAuthorImageGetContextR0DrawableSearchImgUserDefault = androidx.appcompat.content.res.AppCompatResources.getDrawable(authorImage.getContext(), R.drawable.search_img_user_default);
            // read AppCompatResources.getDrawable(image.getContext(), R.drawable.search_img_default)
            androidxAppcompatContentResAppCompatResourcesGetDrawableImageGetContextR0DrawableSearchImgDefault = androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), R.drawable.search_img_default);
            // Author and count are nested objects that may be null, so their fields are read only
            // when present. Otherwise the author name and avatar URL stay null and the play count
            // stays 0.
            if (itemAuthor != null) {
                // read Item.author.name
                itemAuthorName = itemAuthor.getName();
                // read Item.author.avatarUrl
                itemAuthorAvatarUrl = itemAuthor.getAvatarUrl();
            }

            // read String.valueOf(Item.author.name)
            stringValueOfAuthorName = java.lang.String.valueOf(itemAuthorName);
            if (itemCount != null) {
                // read Item.count.playCount
                itemPlayCount = itemCount.getPlayCount();
            }
        }
        // 0xc covers a holder change (0x4) or a full invalidation. For example, flags 0x5 from
        // setItem plus setViewHolder match both 0x9 and 0xc, so every block runs.
        if ((dirtyFlags & 0xcL) != 0) {

            com.bytedance.auto.lite20.search.BindingUtilKt.onItemClick(this.mboundView0, mCallback7, viewHolder);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The avatar gets the user placeholder, a true argument and sizes 0, 0, while the
            // cover call below uses null and 120, 80; all of these go unchanged to bindImageUrl.
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.bindImageUrl(this.authorImage, itemAuthorAvatarUrl, androidxAppcompatContentResAppCompatResourcesGetDrawableAuthorImageGetContextR0DrawableSearchImgUserDefault, null, true, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, stringValueOfAuthorName);
            // The createTime view shows the item's publish time, held in the local itemCreateTime.
            com.bytedance.auto.lite20.search.BindingUtilKt.formatDateText(this.createTime, itemCreateTime);
            com.bytedance.auto.lite20.search.BindingUtilKt.formatTimeText(this.duration, itemDuration);
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.bindImageUrl(this.image, itemCoverUrl, androidxAppcompatContentResAppCompatResourcesGetDrawableImageGetContextR0DrawableSearchImgDefault, null, null, 120, 80);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemTitle);
            // The play count is 0 when the item or its count object is missing.
            com.bytedance.auto.lite20.search.BindingUtilKt.formatCountText(this.playCountText, itemPlayCount);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): viewHolder
        flag 3 (0x8L): null
    flag mapping end*/
}
