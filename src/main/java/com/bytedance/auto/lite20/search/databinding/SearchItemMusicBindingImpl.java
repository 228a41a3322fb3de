/*
 * Fills a music search row from a ResultItem: title, author name, formatted duration, cover image
 * and formatted play count, plus a click handler on the whole row. Each setter records a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock. It refreshes the item views on 0x9 and re-registers the click listener on 0xc.
 * Clicks reach _internalCallbackOnClick, which passes the current item to the current consumer.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.auto.lite.base.ui.BindingAdapterKt;
import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.BindingUtilKt;
import com.bytedance.auto.lite20.search.R;

public class SearchItemMusicBindingImpl extends SearchItemMusicBinding implements com.bytedance.auto.lite20.search.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // image_bg and duration_icon are found by view id instead of by tag, and they land in
        // slots 6 and 7 of the eight-slot array.
        sViewsWithIds.put(R.id.image_bg, 6);
        sViewsWithIds.put(R.id.duration_icon, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchItemMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots, indices 0 to 7, and slot 0 holds the ConstraintLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchItemMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // durationIcon and imageBg keep their tags, since they were found by id rather than by the
        // binding tags cleared here.
        this.authorName.setTag(null);
        this.durationText.setTag(null);
        this.image.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.bytedance.auto.lite20.search.generated.callback.OnClickListener(this, 1);
        // Called after mCallback9 is built, so the first pass, seeing bit 0x8, can fill the views
        // and register the listener together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8. That bit satisfies both the 0x9 and 0xc tests, so the next pass
                // refreshes everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and leave the mask alone. A known id with a value of the wrong
        // type throws ClassCastException.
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

    @Override
    public void setItem(@Nullable com.bytedance.auto.lite20.search.data.ResultItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks every item-derived view for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable java.util.function.Consumer ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // Bit 0x2 matches no test in executeBindings because the consumer is read at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }
    @Override
    public void setViewHolder(@Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the mask under the lock, so bits set during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite20.search.data.ResultItem item = mItem;
        int itemDuration = 0;
        java.lang.String itemCoverUrl = null;
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = mViewHolder;
        java.lang.String itemTitleText = null;
        long itemCountPlayCount = 0;
        com.bytedance.auto.lite20.search.data.Count itemCount = null;
        com.bytedance.auto.lite20.search.data.Author itemAuthor = null;
        java.lang.String itemAuthorName = null;
        java.lang.String authorNameText = null;

        if ((dirtyFlags & 0x9L) != 0) {

                // A null item leaves the title, cover and author null, and the duration and play
                // count 0. The author text then becomes the string "null" through String.valueOf.
                if (item != null) {
                    // read item.title
                    itemTitleText = item.getTitle();
                    // read item.author
                    itemAuthor = item.getAuthor();
                    // read item.coverUrl
                    itemCoverUrl = item.getCoverUrl();
                    // read item.count
                    itemCount = item.getCount();
                    // read item.duration
                    itemDuration = item.getDuration();
                }
                if (itemAuthor != null) {
                    // read item.author.name
                    itemAuthorName = itemAuthor.getName();
                }
                // A missing count object leaves the play count at 0 instead of failing.
                if (itemCount != null) {
                    // read item.count.playCount
                    itemCountPlayCount = itemCount.getPlayCount();
                }
                // read String.valueOf(item.author.name)
                authorNameText = java.lang.String.valueOf(itemAuthorName);
        }

        // The raw duration int and play-count long are handed unchanged to the BindingUtilKt
        // formatters, which set the text.
        if ((dirtyFlags & 0x9L) != 0) {

            // read TextViewBindingAdapter.setText(authorName, authorNameText)
            TextViewBindingAdapter.setText(this.authorName, authorNameText);
                // read BindingUtilKt.formatTimeText(durationText, item.duration)
                BindingUtilKt.formatTimeText(this.durationText, itemDuration);
                // read BindingAdapterKt.bindImageUrl(image, item.coverUrl, AppCompatResources.getDrawable(image.getContext(), R.drawable.search_img_default), null, null, 80, 80)
                BindingAdapterKt.bindImageUrl(this.image, itemCoverUrl, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.search_img_default), null, null, 80, 80);
            // read TextViewBindingAdapter.setText(itemTitle, item.title)
            TextViewBindingAdapter.setText(this.itemTitle, itemTitleText);
                // read BindingUtilKt.formatMusicUsedCountText(playCount, item.count.playCount)
                BindingUtilKt.formatMusicUsedCountText(this.playCount, itemCountPlayCount);
        }
        // Passes the root layout, not the cover image as the live row does, to onItemClick
        // together with the current view holder. This step reruns only on a view-holder change or
        // a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
                // read BindingUtilKt.onItemClick(mboundView0, mCallback9, viewHolder)
                com.bytedance.auto.lite20.search.BindingUtilKt.onItemClick(this.mboundView0, mCallback9, viewHolder);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.bytedance.auto.lite20.search.data.ResultItem item = mItem;
        // itemClick
        java.util.function.Consumer itemClick = mItemClick;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;

        // Reads the consumer and item at click time. A null consumer makes the click do nothing.
        // sourceId is not checked because only listener id 1 exists here.
        itemClickJavaLangObjectNull = (itemClick) != (null);
        if (itemClickJavaLangObjectNull) {
            // call functional callback
            itemClick.accept(item);
        }
    }
}
