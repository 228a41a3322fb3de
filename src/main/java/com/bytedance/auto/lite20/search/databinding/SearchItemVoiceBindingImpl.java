/*
 * Binds a search result row: it holds a ResultItem, a Consumer click handler and a
 * RecyclerView.ViewHolder, and copies the item's cover URL, title, duration and source logo into
 * the row's views. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under a lock and refreshes only the
 * view groups whose inputs changed. A click on the root layout reaches _internalCallbackOnClick
 * through mCallback1, which hands the current item to the click consumer.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.generated.callback.OnClickListener;

public class SearchItemVoiceBindingImpl extends SearchItemVoiceBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no bound value to their slots in the bindings array:
     * image_bg goes to slot 5 and duration_icon to slot 6, and the private constructor reads those
     * slots back by index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_bg, 5);
        sViewsWithIds.put(R.id.duration_icon, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public SearchItemVoiceBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 7 slots, 0 through 6, which
        // the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchItemVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the layout and sViewsWithIds, e.g. slot 6 is the duration icon
        // and slot 5 the image_bg card, and a mismatch fails on the cast here. The 0 means no
        // observable fields are tracked, which is why onFieldChange just returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the marker tags the layout put on the bound views, since mapBindings has already
        // used them to find these views.
        this.durationText.setTag(null);
        this.image.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sourceLogo.setTag(null);
        // Ties the root view to this binding, so later bind(view) lookups on the same root return
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 is assigned, because the first executeBindings pass hands that
        // listener to onItemClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in both masks that executeBindings tests (0x9 and 0xc), so a full
                // invalidation redraws every view and rewires the click even if no variable was
                // set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 left by invalidateAll, means a change has not yet
            // reached the views.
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

    /**
     * The field is written before the bit is set under the lock, so any pass that sees the bit
     * also reads the new item.
     */
    public void setItem(@androidx.annotation.Nullable com.bytedance.auto.lite20.search.data.ResultItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Sets 0x2, which neither mask in executeBindings tests; the consumer is read only when a
     * click arrives, so replacing it redraws nothing.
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
     * 0x4 lies in mask 0xc, so a new holder rewires the root's click handling on the next pass.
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
     * Reached through mCallback1, the only listener here, so sourceId is not checked. The fields
     * are copied to locals so a setter on another thread cannot change them partway through the
     * call.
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
        // With no consumer set, the click does nothing; when a consumer exists, a null item is
        // still passed on.
        if (itemClickJavaLangObjectNull) {
            itemClick.accept(Item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a setter called during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewHolder
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = mViewHolder;
        // Item
        com.bytedance.auto.lite20.search.data.ResultItem item = mItem;
        // Item.coverUrl
        java.lang.String itemCoverUrl = null;
        // AppCompatResources.getDrawable(image.getContext(), R.drawable.search_img_default)
        android.graphics.drawable.Drawable androidxAppcompatContentResAppCompatResourcesGetDrawableImageGetContextR0DrawableSearchImgDefault = null;
        // Item.sourceLogo
        int itemSourceLogo = 0;
        // Item.duration
        int itemDuration = 0;
        // Item.title
        java.lang.String itemTitle = null;

        // 0x9 matches an item change (0x1) or a full invalidation (0x8). With a null item every
        // value stays null or 0, so the row gets a null title, duration 0 and logo resource 0; the
        // default placeholder drawable is loaded in either case.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                // read Item.coverUrl
                itemCoverUrl = item.getCoverUrl();
                // read Item.sourceLogo
                itemSourceLogo = item.getSourceLogo();
                // read Item.duration
                itemDuration = item.getDuration();
                // read Item.title
                itemTitle = item.getTitle();
            }
            // read AppCompatResources.getDrawable(image.getContext(), R.drawable.search_img_default)
            androidxAppcompatContentResAppCompatResourcesGetDrawableImageGetContextR0DrawableSearchImgDefault = androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), R.drawable.search_img_default);
        }
        // 0xc matches a holder change (0x4) or a full invalidation. For example, after only
        // setViewHolder the flags are 0x4, so 0x4 & 0xc is nonzero and 0x4 & 0x9 is zero, and only
        // the click wiring reruns.
        if ((dirtyFlags & 0xcL) != 0) {

            com.bytedance.auto.lite20.search.BindingUtilKt.onItemClick(this.mboundView0, mCallback1, viewHolder);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.bytedance.auto.lite20.search.BindingUtilKt.formatTimeText(this.durationText, itemDuration);
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.bindImageUrl(this.image, itemCoverUrl, androidxAppcompatContentResAppCompatResourcesGetDrawableImageGetContextR0DrawableSearchImgDefault, null, null, 80, 80);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemTitle);
            // A 0 resource id, as when the item is null, goes straight to setImageResource.
            this.sourceLogo.setImageResource(itemSourceLogo);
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
