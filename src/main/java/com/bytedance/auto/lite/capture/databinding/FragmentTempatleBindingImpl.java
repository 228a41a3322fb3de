/*
 * Keeps the template list view in step with the preview view model's template LiveData. Both
 * setViewModel and a change to that LiveData set dirty bits and schedule a rebind. executeBindings
 * takes and clears the bits under the lock, re-registers the LiveData in local slot 0, reads its
 * value and passes it to the list adapter. setVideoTemplate only stores its value and sets no bit,
 * so it never triggers a pass by itself.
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
import com.bytedance.auto.lite.capture.data.VideoTemplate;
import com.bytedance.auto.lite.capture.preview.PreviewViewModel;

import java.util.List;

/**
 * Feeds viewModel.videoTemplateList into the template list (updateTemplateList). The selected
 * template is kept for the rows, which read the selection from the view model. Dirty bits: 0x1
 * viewModel.videoTemplateList, 0x2 videoTemplate, 0x4 viewModel, 0x8 full rebind.
 */
public class FragmentTempatleBindingImpl extends FragmentTempatleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id. Slot 1, the list, is matched by its binding tag, so the
        // constructor clears that tag.
        sViewsWithIds.put(R.id.tv_template_title, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTempatleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, list 1, title 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTempatleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, for the template-list LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any narrower pending bits; the 0xd mask in
                // executeBindings still covers it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first pass after construction, because the constructor requests a
            // full rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variables are accepted; any other id returns false.
        if (BR.videoTemplate == variableId) {
            setVideoTemplate((VideoTemplate) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoTemplate(@Nullable VideoTemplate VideoTemplate) {
        // Stores the template without a dirty bit, a notification or a rebind, and executeBindings
        // never reads it.
        this.mVideoTemplate = VideoTemplate;
    }

    @Override
    public void setViewModel(@Nullable PreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside the 0xd mask, so the next pass re-reads the list from the new view
            // model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVideoTemplateList((MutableLiveData<List<VideoTemplate>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVideoTemplateList(MutableLiveData<List<VideoTemplate>> ViewModelVideoTemplateList, int fieldId) {
        // LiveData updates arrive as BR._all. Other ids return false and request nothing.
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
            // Clearing under the same lock lets a change that lands mid-pass set a new bit for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreviewViewModel viewModel = mViewModel;
        List<VideoTemplate> templateList = null;

        // 0xd: the list LiveData, the view model or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<List<VideoTemplate>> viewModelVideoTemplateList = viewModel != null ? viewModel.getVideoTemplateList() : null;
            // Points the slot-0 observer at the current LiveData. A null view model passes null,
            // which leaves templateList null.
            updateLiveDataRegistration(0, viewModelVideoTemplateList);
            if (viewModelVideoTemplateList != null) {
                templateList = viewModelVideoTemplateList.getValue();
            }
            // Gets null when there is no view model or the LiveData is unset. Bit 0x2 lies outside
            // the 0xd mask, so the selected template alone never reaches the list.
            com.bytedance.auto.lite.capture.preview.binding.BindingAdapterKt.updateList(this.recyclerView, templateList);
        }
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll narrows this to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.videoTemplateList
        flag 1 (0x2L): videoTemplate
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
