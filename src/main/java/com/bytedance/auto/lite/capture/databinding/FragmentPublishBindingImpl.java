/*
 * Keeps the publish screen's label list in step with the view model and sends button clicks to it.
 * Setting the view model, or a change to its label LiveData, sets a dirty bit and schedules a
 * rebind. executeBindings then takes and clears the bits under the lock, re-registers the LiveData
 * in local slot 0, reads its current value and hands it to the list adapter. The click callback is
 * attached to the button only on a full rebind, and it looks up the current view model when a
 * click arrives.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.capture.BR;
import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.data.LabelData;
import com.bytedance.auto.lite.capture.generated.callback.OnClickListener;
import com.bytedance.auto.lite.capture.publish.PublishViewModel;

import java.util.List;

/**
 * Feeds viewModel.labelList into the label list (updateLabelList) and sends publish clicks to
 * viewModel.publish(). Dirty bits: 0x1 viewModel.labelList, 0x2 viewModel, 0x4 full rebind.
 */
public class FragmentPublishBindingImpl extends FragmentPublishBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the topics text is found by id. The list and button carry expressions and are
        // matched by their binding tags, which is why the constructor clears their tags.
        sViewsWithIds.put(R.id.tv_topics, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback6;

    public FragmentPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, list 1, button 2, topics text 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which holds the label-list LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.btnPublish.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first binding pass has a callback to attach. Its
        // source id 1 is the only one this binding hands out.
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any narrower pending bits, since a full rebind runs every
                // branch anyway.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((PublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // In executeBindings, 0x2 matches mask 0x7, so the list is re-read. It does not match
            // 0x4, so the click callback is not reattached.
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks registered on this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: the label-list LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabelList((MutableLiveData<List<LabelData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLabelList(MutableLiveData<List<LabelData>> ViewModelLabelList, int fieldId) {
        // A LiveData update arrives as BR._all. Any other field id returns false, so no rebind is
        // requested.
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
            // Bits are taken and cleared together, so a change that lands during this pass sets a
            // fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PublishViewModel viewModel = mViewModel;
        List<LabelData> labelList = null;

        // 0x7 covers the list bit, the view-model bit and full rebind. For example, flags 0x1
        // after a LiveData post run this branch and the last one, but skip the click branch.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<List<LabelData>> viewModelLabelList = viewModel != null ? viewModel.getLabelList() : null;
            // Moves the slot-0 observer to the current view model's LiveData. With no view model
            // it is given null, and labelList stays null.
            updateLiveDataRegistration(0, viewModelLabelList);
            if (viewModelLabelList != null) {
                labelList = viewModelLabelList.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full rebind; the callback object never changes, so attaching it then
            // is enough.
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnPublish, mCallback6);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when there is no view model or the LiveData has no value yet.
            com.bytedance.auto.lite.capture.publish.binding.BindingAdapterKt.updateLabelList(this.recyclerView, labelList);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read at click time, so a view model set after binding still gets the click; with none
        // set the click is dropped. sourceId is not checked because only callback 1 exists.
        PublishViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.publish();
        }
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll narrows this to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.labelList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
