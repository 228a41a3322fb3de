/*
 * Binds the portrait short-video grid cell with the same slots and click path as the landscape
 * binding. The constructor maps five child views plus the root, passes them to the base class and
 * creates click callback id 1. Setting item, position or handler only records it and marks a bit.
 * executeBindings attaches the root's listener only on full invalidation, and the click callback
 * reads the stored fields when the cell is tapped. The dirty flags stay under this object's lock
 * throughout.
 */
package com.bytedance.auto.lite.author.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite.author.BR;

/**
 * Portrait variant (layout-port/author_item_short_video): the same views and the same row click.
 * Dirty bits: 0x1 item, 0x2 position, 0x4 click, 0x8 full invalidate.
 */
public class AuthorItemShortVideoBindingPortImpl extends AuthorItemShortVideoBinding implements com.bytedance.auto.lite.author.generated.callback.OnClickListener.Listener {

    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Which bindings slot each child id fills; the root is slot 0, so five ids make 6 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.card_short, 1);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.img_short, 2);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.bottom_gradient, 3);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.img_short_dig, 4);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.tv_short_digg_count, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public AuthorItemShortVideoBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views in slot order; the private constructor only casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AuthorItemShortVideoBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable-field count; slot 3 (bottom_gradient, a plain View) is passed
        // second, so the casts must match sViewsWithIds rather than argument order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.authorShortVideoRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.bytedance.auto.lite.author.generated.callback.OnClickListener(this, 1);
        // Replaces the -1 start value with 0x8, which is the bit that attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the item, position and click bits that executeBindings
            // only clears.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the layout reports that it lacks the variable.
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.uishell.data.FeedItemModel) variable);
        }
        else if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.bytedance.auto.lite.base.ui.ItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.bytedance.auto.lite20.uishell.data.FeedItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // executeBindings ignores this bit; the click callback picks up mItem when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: a setter running meanwhile leaves its bit set for the
            // next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidate sets the listener, so it is attached once per invalidation, not
        // per setter call.
        if ((dirtyFlags & 0x8L) != 0) {

            this.authorShortVideoRoot.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.bytedance.auto.lite20.uishell.data.FeedItemModel item = mItem;
        // position
        int position = mPosition;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.bytedance.auto.lite.base.ui.ItemClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        // No handler means the tap does nothing beyond the root's listener firing.
        if (clickJavaLangObjectNull) {




            // Reports the row root as the clicked id; item and position are whatever was last set.
            click.onClick(position, com.bytedance.auto.lite.author.R.id.author_short_video_root, item);
        }
    }
}
