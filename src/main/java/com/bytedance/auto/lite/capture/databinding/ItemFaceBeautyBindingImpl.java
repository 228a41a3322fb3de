/*
 * Binds one face-beauty option row. A FaceBeautyData item decides whether the grade text or the
 * image is shown. The item's grade, compared with the view model's grade LiveData, decides whether
 * the background view is drawn as selected. Each setter stores its value, sets its own bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. Clicks on the background view go through
 * one callback that reads the stored item, position and click handler at the moment of the click.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite.capture.BR;
import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.generated.callback.OnClickListener;
import com.bytedance.auto.lite.capture.record.ui.CaptureViewModel;
import com.bytedance.auto.lite.capture.record.ui.beauty.FaceBeautyData;
import com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt;

/**
 * Implements the click listener interface so that mCallback1 can route background clicks back to
 * _internalCallbackOnClick.
 */
public class ItemFaceBeautyBindingImpl extends ItemFaceBeautyBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone, so mapBindings locates all
        // four views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final ImageView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemFaceBeautyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four binding slots: 0 is the root layout, 1 the background
        // view, 2 the image and 3 the grade text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFaceBeautyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model's grade LiveData.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (View) bindings[1]
            );
        // Once the views are found, their binding tags have served the lookup, so each one is
        // reset to null.
        this.clFaceBeautyBg.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvFaceBeautyGrade.setTag(null);
        this.vBgItemFaceBeauty.setTag(null);
        setRootTag(root);
        // A single listener with source id 1 is created here; executeBindings attaches it to the
        // background view during a full refresh.
        mCallback1 = new OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first executeBindings pass binds every view and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x20, so a full refresh rebinds
                // text, visibility, selection and the listener.
                mDirtyFlags = 0x20L;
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
        // An unknown variable id returns false, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((FaceBeautyData) variable);
        }
        else if (BR.position == variableId) {
            // The cast and unboxing mean a null position variable throws a NullPointerException.
            setPosition((Integer) variable);
        }
        else if (BR.vm == variableId) {
            setVm((CaptureViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((ItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable FaceBeautyData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the item's text, its show-text flag and its
            // grade.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No mask in executeBindings covers 0x4, so a new position refreshes no view; the
            // position is read only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable CaptureViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 re-runs the selection check and moves the LiveData registration to the new
            // view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Like the position, 0x10 triggers no view update; the handler is read at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered through updateLiveDataRegistration(0,
                // ...) in executeBindings.
                return onChangeVmGradeFaceBeauty((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmGradeFaceBeauty(LiveData<Integer> VmGradeFaceBeauty, int fieldId) {
        // Only a whole-object change notice marks bit 0x1, and returning true tells the base class
        // a rebind is needed.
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
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int grades = 0;
        String itemText = null;
        boolean selected = false;
        LiveData<Integer> vmGradeFaceBeauty = null;
        int tvFaceBeautyGradeVisibility = 0;
        int mboundView2Visibility = 0;
        int vmGradeFaceBeautyGetValue = 0;
        FaceBeautyData Item = mItem;
        boolean itemShowText = false;
        CaptureViewModel vm = mVm;
        Integer vmGradeFaceBeautyValue = null;

        // 0x2b combines the full-refresh, item, view model and LiveData-value bits, which are all
        // the inputs of the selection check.
        if ((dirtyFlags & 0x2bL) != 0) {
            // 0x22 limits the text and visibility work to item changes or a full refresh; a change
            // to only the view model or the grade skips it.
            if ((dirtyFlags & 0x22L) != 0) {
                if (Item != null) {
                    itemShowText = Item.getShowText();
                    itemText = Item.getText();
                }
                if (itemShowText) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                // the image and the grade text are shown alternately
                mboundView2Visibility = itemShowText ? View.GONE : View.VISIBLE;
                tvFaceBeautyGradeVisibility = itemShowText ? View.VISIBLE : View.GONE;
            }
            // A null item counts as grade 0.
            grades = (Item != null) ? Item.getGrade() : 0;
            vmGradeFaceBeauty = vm != null ? vm.getGradeFaceBeauty() : null;
            // The registration is redone on each pass, so replacing the view model, or its
            // LiveData becoming null, moves the observer to the current object.
            updateLiveDataRegistration(0, vmGradeFaceBeauty);

            if (vmGradeFaceBeauty != null) {
                vmGradeFaceBeautyValue = vmGradeFaceBeauty.getValue();
            }

            // A null LiveData or a null value becomes 0. For example, an item of grade 2 is
            // selected when the LiveData holds 2, and unselected when it holds null, because null
            // is read as 0.
            vmGradeFaceBeautyGetValue = safeUnbox(vmGradeFaceBeautyValue);
            // the item is selected when its grade matches the current face beauty grade
            selected = (grades == vmGradeFaceBeautyGetValue);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // With a null item, itemShowText stays false: the image is visible, and the grade text
            // is null and GONE.
            this.mboundView2.setVisibility(mboundView2Visibility);
            TextViewBindingAdapter.setText(this.tvFaceBeautyGrade, itemText);
            this.tvFaceBeautyGrade.setVisibility(tvFaceBeautyGradeVisibility);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
                BindingAdapterKt.setSelected(this.vBgItemFaceBeauty, selected);
        }
        // The listener is set only on a full refresh, meaning the first bind or an invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.vBgItemFaceBeauty.setOnClickListener(mCallback1);
        }
    }

    /**
     * sourceId is not checked, because mCallback1 is the only listener. The handler receives the
     * position, the root layout's id and the item, all read from fields at click time. Nothing
     * happens when no click handler is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        FaceBeautyData Item = mItem;
        int position = mPosition;
        ItemClick click = mClick;

        if (click != null) {
            click.onClick(position, R.id.cl_face_beauty_bg, Item);
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this value with 0x20
     * before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
