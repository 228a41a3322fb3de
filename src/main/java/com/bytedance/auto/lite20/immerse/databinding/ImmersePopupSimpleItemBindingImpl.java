/*
 * Implements the popup row binding. Setting the item, position or click handler records a bit in
 * mDirtyFlags and requests a rebind; executeBindings later takes those bits, puts the item's tips
 * into the TextView and the root's content description, and picks the text color from
 * item.isSelected(). One OnClickListener, built in the constructor, is attached to the root on a
 * full rebind and forwards taps to _internalCallbackOnClick, which reads the item, position and
 * click fields at the moment of the tap. All flag reads and writes hold the lock on this object,
 * so a setter's bit is either seen by the current pass or left for the next one.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.generated.callback.OnClickListener;

public class ImmersePopupSimpleItemBindingImpl extends ImmersePopupSimpleItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag bits: item, position, click, invalidate-all
    private long mDirtyFlags = -1L;

    public ImmersePopupSimpleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root FrameLayout and index 1 the TextView; no view is found by
        // id alone, so the id table is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImmersePopupSimpleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find the views, so each view's tag is free for
        // other use.
        this.immerseSimpleItemRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Forces a first full pass, which fills the text and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, because 0x8 alone makes executeBindings redo every
                // view.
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
        boolean variableSet = true;
        // Returns false for an unknown variable id so the caller can tell that nothing was set.
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.immerse.adapter.SimpleData) variable);
        }
        else if (BR.position == variableId) {
            // A null value for position throws on unboxing.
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

    @Override
    public void setItem(@Nullable com.bytedance.auto.lite20.immerse.adapter.SimpleData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Of the setter bits, only 0x1 changes what executeBindings draws.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 only makes a pass run; the position is read from the field when the row is
            // tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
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
        // With a local field count of 0, nothing is observed, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the bits under the lock, so changes made while the views
            // update set fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTips = null;
        int methodResultColor = 0;
        com.bytedance.auto.lite20.immerse.adapter.SimpleData item = mItem;
        boolean itemSelected = false;

        // 0x9 means the item changed or there is a full rebind. Example: setPosition(3) alone sets
        // 0x2, and 0x2 & 0x9 == 0, so no view is touched, yet the next tap reports 3.
        if ((dirtyFlags & 0x9L) != 0) {

                // A null item leaves tips null and selected false, which clears the text and uses
                // text_color_level_1.
                if (item != null) {
                    // read item.tips
                    itemTips = item.getTips();
                    // read item.isSelected()
                    itemSelected = item.isSelected();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read itemSelected ? @color/base_brand : @color/text_color_level_1
                methodResultColor = itemSelected ? getColorFromResource(mboundView1, R.color.base_brand) : getColorFromResource(mboundView1, R.color.text_color_level_1);
        }

        if ((dirtyFlags & 0x9L) != 0) {

                // The content description is set only on API level 4 or later.
                if (getBuildSdkInt() >= 4) {
                    this.immerseSimpleItemRoot.setContentDescription(itemTips);
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTips);

            this.mboundView1.setTextColor(methodResultColor);
        }
        // The listener is attached only on a full rebind, which the constructor triggers;
        // mCallback5 never changes, so once is enough.
        if ((dirtyFlags & 0x8L) != 0) {

            this.immerseSimpleItemRoot.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // item
        com.bytedance.auto.lite20.immerse.adapter.SimpleData item = mItem;
        // position
        int position = mPosition;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.bytedance.auto.lite.base.ui.ItemClick click = mClick;

        // With no click handler set, taps are ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            // Passes the root's id along with the position and item as they are at the tap, not as
            // of the last rebind.
            click.onClick(position, com.bytedance.auto.lite20.immerse.R.id.immerse_simple_item_root, item);
        }
    }
}
