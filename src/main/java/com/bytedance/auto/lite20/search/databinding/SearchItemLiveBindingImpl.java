/*
 * Binds one live-stream search result row. It maps the row layout's views into fields and keeps
 * the item, the click consumer and the view holder. Each setter marks a bit in a dirty mask and
 * asks for a rebind. executeBindings later takes and clears that mask under the object lock and
 * refreshes only the views whose bits are set. An item change redraws the cover, avatar, names,
 * title, live badge, viewer count and right padding. A view-holder change re-registers the click
 * listener. Clicks come back through _internalCallbackOnClick, which hands the current item to the
 * current consumer.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bytedance.auto.lite.base.ui.BindingAdapterKt;
import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.BindingUtilKt;
import com.bytedance.auto.lite20.search.R;

/**
 * Implements the click Listener interface so that the single listener built in the constructor
 * calls back into this binding.
 */
public class SearchItemLiveBindingImpl extends SearchItemLiveBinding implements com.bytedance.auto.lite20.search.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are located by view id rather than by binding tag; image_bg is stored
        // in slot 8, the last of the nine slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_bg, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchItemLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a nine-slot array (indices 0 to 8), one slot
        // per tagged or id-listed view. The private constructor then casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchItemLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields because none of the three variables is watched for
        // field changes, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view. imageBg keeps its tag because
        // it was found by id.
        this.authorImage.setTag(null);
        this.authorName.setTag(null);
        this.image.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLiveState.setTag(null);
        this.tvLiveUserCount.setTag(null);
        this.tvLiveUserCountContainer.setTag(null);
        // Tags the root view with this binding so the binding can later be fetched from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.bytedance.auto.lite20.search.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback15 exists, so the first pass, which sees bit 0x8, can both fill
        // every view and register the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits in the mask are 0x1 item, 0x2 itemClick, 0x4 viewHolder and 0x8 full
                // rebind. Assigning 0x8 alone is enough because 0x8 matches both the 0x9 and the
                // 0xc tests in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit reports pending work, including 0x2 on its own, even though no view
            // update depends on that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a BR variable id to its typed setter. A known id with a value of the wrong
        // type throws ClassCastException. An unknown id returns false and leaves the mask
        // untouched.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.search.data.DouyinLiveData) variable);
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
    public void setItem(@Nullable com.bytedance.auto.lite20.search.data.DouyinLiveData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 drives every item-derived view update in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // requestRebind schedules executeBindings rather than running it here, so several setters
        // called in a row fold into one pass.
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable java.util.function.Consumer ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // Bit 0x2 matches neither test in executeBindings, because the consumer is read only
            // when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }
    @Override
    public void setViewHolder(@Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // Bit 0x4 triggers only the listener registration under the 0xc test, not the item
            // views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step. A setter called while views are being
        // updated therefore sets fresh bits for a later pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables once into locals so the whole pass works from one consistent set of
        // values.
        com.bytedance.auto.lite20.search.data.DouyinLiveData item = mItem;
        java.lang.String itemCoverUrl = null;
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = mViewHolder;
        java.lang.String itemTitleText = null;
        long itemUserCount = 0;
        int itemLiveStatus = 0;
        boolean itemTitleNotEmpty = false;
        boolean itemLiveStatusEq2 = false;
        int itemPosition = 0;
        java.lang.String itemOwnerNickname = null;
        com.bytedance.auto.lite20.search.data.Owner itemOwner = null;
        java.lang.String itemOwnerAvatarUrl = null;
        java.lang.String authorNameText = null;
        boolean positionIsDivisibleBy5 = false;
        float paddingRight = 0f;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null item, every value keeps its default: the title is empty and hidden,
                // the live badge is hidden, the count is 0 and the padding follows position 0.
                if (item != null) {
                    // read item.userCount
                    itemUserCount = item.getUserCount();
                    // read item.title
                    itemTitleText = item.getTitle();
                    // read item.coverUrl
                    itemCoverUrl = item.getCoverUrl();
                    // read item.liveStatus
                    itemLiveStatus = item.getLiveStatus();
                    // read item.owner
                    itemOwner = item.getOwner();
                    // read item.position
                    itemPosition = item.getPosition();
                }


                // read ((item.title.length()) > (0))
                itemTitleNotEmpty = (((itemTitleText == null) ? 0 : itemTitleText.length()) > 0);
                // read (item.liveStatus) == (2)
                itemLiveStatusEq2 = (itemLiveStatus)==(2);

                // A missing owner leaves the nickname and avatar null. String.valueOf then turns
                // the null nickname into the text "null".
                if (itemOwner != null) {
                    // read item.owner.nickname
                    itemOwnerNickname = itemOwner.getNickname();
                    // read item.owner.avatarUrl
                    itemOwnerAvatarUrl = itemOwner.getAvatarUrl();
                }
                // read ((item.position + 1) % 5) == (0)
                positionIsDivisibleBy5 = ((itemPosition + 1) % 5) == 0;
                // read String.valueOf(item.owner.nickname)
                authorNameText = java.lang.String.valueOf(itemOwnerNickname);
            // Example: position 4 gives (4 + 1) % 5 == 0, so 0dp right padding is used, and the
            // same holds for positions 9 and 14. Position 3 gives 4 % 5 == 4, so it keeps 16dp. A
            // null item counts as position 0, which gives 1 and so uses 16dp.
            if((dirtyFlags & 0x9L) != 0) {
                if(positionIsDivisibleBy5) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read getResources().getDimension((positionIsDivisibleBy5) ? (R.dimen.search_space_0dp) : (R.dimen.search_space_16dp))
                paddingRight = mboundView0.getResources().getDimension((positionIsDivisibleBy5) ? (R.dimen.search_space_0dp) : (R.dimen.search_space_16dp));
        }

        // The live badge and the viewer-count container share the liveStatus == 2 result, so they
        // always show or hide together. The title is hidden when its text is null or empty.
        if ((dirtyFlags & 0x9L) != 0) {

                // read BindingAdapterKt.bindImageUrl(authorImage, item.owner.avatarUrl, AppCompatResources.getDrawable(authorImage.getContext(), R.drawable.search_img_default), null, true, 0, 0)
                BindingAdapterKt.bindImageUrl(this.authorImage, itemOwnerAvatarUrl, AppCompatResources.getDrawable(this.authorImage.getContext(), R.drawable.search_img_default), null, Boolean.TRUE, 0, 0);
            // read TextViewBindingAdapter.setText(authorName, authorNameText)
            TextViewBindingAdapter.setText(this.authorName, authorNameText);
                // read BindingAdapterKt.bindImageUrl(image, item.coverUrl, AppCompatResources.getDrawable(image.getContext(), R.drawable.search_img_vertical_default), null, null, 195, 261)
                BindingAdapterKt.bindImageUrl(this.image, itemCoverUrl, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.search_img_vertical_default), null, null, 195, 261);
            // read TextViewBindingAdapter.setText(itemTitle, item.title)
            TextViewBindingAdapter.setText(this.itemTitle, itemTitleText);
            // read BindingAdapterKt.show(itemTitle, itemTitleNotEmpty)
            BindingAdapterKt.show(this.itemTitle, itemTitleNotEmpty);
            // read ViewBindingAdapter.setPaddingRight(mboundView0, paddingRight)
            ViewBindingAdapter.setPaddingRight(this.mboundView0, paddingRight);
            // read BindingAdapterKt.show(tvLiveState, itemLiveStatusEq2)
            BindingAdapterKt.show(this.tvLiveState, itemLiveStatusEq2);
                // read BindingUtilKt.formatCountText(tvLiveUserCount, item.userCount)
                BindingUtilKt.formatCountText(this.tvLiveUserCount, itemUserCount);
            // read BindingAdapterKt.show(tvLiveUserCountContainer, itemLiveStatusEq2)
            BindingAdapterKt.show(this.tvLiveUserCountContainer, itemLiveStatusEq2);
        }
        // 0xc fires on a view-holder change or a full rebind. It passes the single listener and
        // the current view holder along with the cover image. A new item alone does not redo this
        // step.
        if ((dirtyFlags & 0xcL) != 0) {
                // read BindingUtilKt.onItemClick(image, mCallback15, viewHolder)
                com.bytedance.auto.lite20.search.BindingUtilKt.onItemClick(this.image, mCallback15, viewHolder);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.bytedance.auto.lite20.search.data.DouyinLiveData item = mItem;
        // itemClick
        java.util.function.Consumer itemClick = mItemClick;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;

        // The consumer and item are read at click time, so a new setItemClick value takes effect
        // without a rebind. A null consumer makes the click do nothing, and a null item is passed
        // through as is. sourceId is not checked because this class creates only one listener, id
        // 1.
        itemClickJavaLangObjectNull = (itemClick) != (null);
        if (itemClickJavaLangObjectNull) {
            // call functional callback
            itemClick.accept(item);
        }
    }
}
