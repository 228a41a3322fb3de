/*
 * Binds one row of the hot-topic list to a HotListItem, its position, a HotViewModel and an
 * ItemClick handler. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes a snapshot of the bits, clears them, and recomputes only the
 * view properties whose inputs changed. The view model's selectedTopicIndex LiveData is observed
 * as local field 0, so a new value restyles the row without any setter call. Clicks on the root go
 * through one callback, which reads item, position and click at click time.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;

public class ImmerseHotItemTopicBindingImpl extends ImmerseHotItemTopicBinding implements com.bytedance.auto.lite20.immerse.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts in this row, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are mapped to their slot in the bindings
        // array, here 5 and 6; the other slots hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gl_divider_index_title, 5);
        sViewsWithIds.put(R.id.iv_count, 6);
    }
    /**
     * The single click listener is created once in the constructor and attached to clRoot on a
     * full bind; the 1 passed to it comes back as sourceId in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ImmerseHotItemTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot per layout view from index 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImmerseHotItemTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields, here only vm.selectedTopicIndex at index 0;
        // each cast must match the slot order of the array.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that the view lookup relied on, so they do not stay on the views.
        this.clRoot.setTag(null);
        this.ivSelect.setTag(null);
        this.tvCount.setTag(null);
        this.tvIndex.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.bytedance.auto.lite20.immerse.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; every mask tested in executeBindings includes it,
                // so a full invalidation refreshes every property.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not use, so callers can tell whether the variable
        // was accepted.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.uishell.data.HotListItem) variable);
        }
        else if (BR.position == variableId) {
            // The cast unboxes to int, so passing null for position throws NullPointerException.
            setPosition((int) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.uishell.hot.HotViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.bytedance.auto.lite.base.ui.ItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 drives the text of tvCount, tvIndex and tvTitle.
     */
    public void setItem(@Nullable com.bytedance.auto.lite20.uishell.data.HotListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives the top-three colour of tvIndex and the check against selectedTopicIndex.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    /**
     * Bit 0x8 makes the next pass read selectedTopicIndex from the new model and observe that
     * LiveData instead.
     */
    public void setVm(@Nullable com.bytedance.auto.lite20.uishell.hot.HotViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Bit 0x10 appears in none of the masks in executeBindings; the handler is read only when a
     * click arrives.
     */
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the selectedTopicIndex LiveData that executeBindings registers; every
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectedTopicIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectedTopicIndex(androidx.lifecycle.LiveData<java.lang.Integer> VmSelectedTopicIndex, int fieldId) {
        // Only whole-value notifications count. Bit 0x1 then re-runs the selection block, and
        // returning true tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during binding sets fresh
        // bits and causes another pass, rather than having its change lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringOfRank = null;
        java.lang.String itemHotLevelStr = null;
        int rank = 0;
        boolean javaLangBooleanFalse = false;
        int safeUnboxVmSelectedTopicIndexInt1 = 0;
        java.lang.String itemSentence = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmSelectedTopicIndex = null;
        com.bytedance.auto.lite20.uishell.data.HotListItem item = mItem;
        int position = mPosition;
        int androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt3 = 0;
        int androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt = 0;
        int androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt1 = 0;
        int androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt2 = 0;
        java.lang.Integer vmSelectedTopicIndexInt = null;
        com.bytedance.auto.lite20.uishell.hot.HotViewModel vm = mVm;

        // Mask 0x22 means the item changed or a full refresh is due. With a null item, rank stays
        // 0, so the index reads "0" and the other two texts are null.
        if ((dirtyFlags & 0x22L) != 0) {
                if (item != null) {
                    // read item.rank
                    rank = item.getRank();
                    // read item.hotLevelStr
                    itemHotLevelStr = item.getHotLevelStr();
                    // read item.sentence
                    itemSentence = item.getSentence();
                }


                // read String.valueOf(item.rank)
                javaLangStringOfRank = java.lang.String.valueOf(rank);
        }
        // Mask 0x2d means a full refresh, or a change to the vm, the position or the LiveData
        // value; any of these can change which row is selected.
        if ((dirtyFlags & 0x2dL) != 0) {
                // Mask 0x24 depends on position alone and picks the index colour. For example,
                // positions 0, 1 and 2 get color_yellow and position 3 gets
                // text_color_level_1_fixed.
                if ((dirtyFlags & 0x24L) != 0) {
                        if (position < 3) {
                                javaLangBooleanFalse = true;
                        } else {
                                javaLangBooleanFalse = false;
                        }
                        if ((dirtyFlags & 0x24L) != 0) {
                            if(javaLangBooleanFalse) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                    if(javaLangBooleanFalse) {
                            androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt = getColorFromResource(tvIndex, R.color.color_yellow);
                    }
                    else {
                            androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt = getColorFromResource(tvIndex, R.color.text_color_level_1_fixed);
                    }
                }

                if (vm != null) {
                    // read vm.selectedTopicIndex
                    vmSelectedTopicIndex = vm.getSelectedTopicIndex();
                }
                // Registers whichever LiveData is current, null included, in slot 0, so that
                // onFieldChange case 0 fires for its changes.
                updateLiveDataRegistration(0, vmSelectedTopicIndex);

                if (vmSelectedTopicIndex != null) {
                    // read vm.selectedTopicIndex.getValue()
                    vmSelectedTopicIndexInt = vmSelectedTopicIndex.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectedTopicIndex.getValue())
                safeUnboxVmSelectedTopicIndexInt1 = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectedTopicIndexInt);


                // read position == androidx.databinding.ViewDataBinding.safeUnbox(vm.selectedTopicIndex.getValue())
                javaLangBooleanFalse = position == safeUnboxVmSelectedTopicIndexInt1;
            if ((dirtyFlags & 0x2dL) != 0) {
                if(javaLangBooleanFalse) {
                        dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
                // For the selected row, tvIndex gets 4 (View.INVISIBLE) and ivSelect gets 0
                // (View.VISIBLE). Other rows get the reverse, so only one of the two shows.
                if(javaLangBooleanFalse) {
                        androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt3 = 4;
                }
                else {
                        androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt3 = 0;
                }
                if(javaLangBooleanFalse) {
                        androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt2 = 0;
                }
                else {
                        androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt2 = 4;
                }
                // The selected row's title uses brand_color_fixed; every other row uses
                // text_color_level_1_fixed.
                if(javaLangBooleanFalse) {
                        androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt1 = getColorFromResource(tvTitle, R.color.brand_color_fixed);
                }
                else {
                        androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt1 = getColorFromResource(tvTitle, R.color.text_color_level_1_fixed);
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full refresh, because the listener object never changes.
            this.clRoot.setOnClickListener(mCallback6);
        }
        // Applied under the same mask the values were computed under, so the locals hold computed
        // values rather than their defaults.
        if ((dirtyFlags & 0x2dL) != 0) {

            this.ivSelect.setVisibility(androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt2);
            this.tvIndex.setVisibility(androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt3);
            this.tvTitle.setTextColor(androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt1);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, itemHotLevelStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndex, javaLangStringOfRank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemSentence);
        }
        // Applied only when position changed or a full refresh is due; a change to the LiveData
        // alone leaves the index colour as it was.
        if ((dirtyFlags & 0x24L) != 0) {

            this.tvIndex.setTextColor(androidxLifecycleLiveDataJavaLangIntegerVmSelectedTopicIndexInt);
        }
    }
    // forwards a click on the row to the item click handler
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields when the click happens, so the latest item, position and handler are
        // used; with no handler set, the click does nothing.
        com.bytedance.auto.lite20.uishell.data.HotListItem item = mItem;
        int position = mPosition;
        com.bytedance.auto.lite.base.ui.ItemClick click = mClick;
        if (click != null) {
            // R.id.cl_root tells the handler which view was clicked; sourceId goes unchecked
            // because this binding has a single callback.
            click.onClick(position, R.id.cl_root, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
