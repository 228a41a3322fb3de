/*
 * Concrete binding for search_item_default, whose layout maps only a root ConstraintLayout and has
 * no bound expressions. setVariable routes a BR id to one of three setters, and each setter only
 * stores its value in the inherited field. executeBindings just clears the dirty flags, so the
 * views never change after inflation. The stored values are only read back through the getters.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.search.BR;

public class SearchItemDefaultBindingImpl extends SearchItemDefaultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no included layouts and no views found by id alone, mapBindings locates just the tagged
    // root.
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public SearchItemDefaultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the size of the bindings array, and slot 0 holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SearchItemDefaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The tag marked the root for mapBindings; once the view is located it is no longer needed.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the only flag this class sets; it marks a full rebind, which executeBindings
        // settles by zeroing the flags.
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
    if (BR.item == variableId) {
      setItem((com.bytedance.auto.lite20.search.data.ResultItem) variable);
    }
    else if (BR.viewHolder == variableId) {
      setViewHolder((androidx.recyclerview.widget.RecyclerView.ViewHolder) variable);
    }
    else if (BR.itemClick == variableId) {
      setItemClick((java.util.function.Consumer) variable);
    }
    else {
      // Returning false tells the caller that the id is not a variable of this layout.
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.bytedance.auto.lite20.search.data.ResultItem Item) {
    // Only the field changes here; no dirty bit is set and no rebind is requested, unlike the
    // Douyin binding.
    this.mItem = Item;
  }
  public void setItemClick(@Nullable java.util.function.Consumer ItemClick) {
    this.mItemClick = ItemClick;
  }
  public void setViewHolder(@Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder) {
    this.mViewHolder = ViewHolder;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
