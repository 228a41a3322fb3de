/*
 * Binds a category divider card to its layout by writing the card title into the text view, and
 * nothing else. Changes are tracked as bits in mDirtyFlags: setItem sets 0x1 and invalidateAll
 * sets 0x8, and each then requests a rebind. executeBindings takes and clears the bits under the
 * lock, and it applies the title only when 0x1 or 0x8 was set. Position and click are stored for
 * callers but never read here, so setting them marks nothing dirty.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard;

/**
 * Binding for a section head of the category grid: shows the title of the divider card.
 */
public class HomeItemCategoryDividerBindingImpl extends HomeItemCategoryDividerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id lookup table, so mapBindings locates both views
        // without one.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public HomeItemCategoryDividerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 holds the root ConstraintLayout and 1 holds the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeItemCategoryDividerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the views carried for mapping, now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.tvHomeCategoryDivider.setTag(null);
        setRootTag(root);
        // Queues the first pass so the text is set even if setItem is never called; with no item,
        // the text is set to null.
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
            // True from construction until the first executeBindings, and after each setItem until
            // the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SuggestCard) variable);
        }
        else if (BR.position == variableId) {
            // The Integer cast is unboxed, so a null position throws NullPointerException.
            setPosition((Integer) variable);
        }
        else if (BR.click == variableId) {
            setClick((ItemClick) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that this layout has no variable with that id.
            return variableSet;
    }

    public void setItem(@Nullable SuggestCard Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // The item is not observed, so a rebind has to be requested here for a new title to show.
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // No dirty bit and no rebind, because nothing shown depends on position.
        this.mPosition = Position;
    }
    public void setClick(@Nullable ItemClick Click) {
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Zero observable fields were registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setItem made during a pass sets a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SuggestCard item = mItem;
        java.lang.String itemTitle = null;

        // Example: after invalidateAll the flags are 0x8, and 0x8 & 0x9 = 0x8, so the title is
        // read; after setItem alone they are 0x1, which also passes.
        if ((dirtyFlags & 0x9L) != 0) {

                // A null item leaves itemTitle null, which empties the text view.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvHomeCategoryDivider, itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
