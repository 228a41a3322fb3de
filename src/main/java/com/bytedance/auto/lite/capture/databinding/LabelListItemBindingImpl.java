/*
 * Fills a label row from a LabelData: the title, in a colour that marks selection, a formatted
 * play count and a label type. The play count and type are hidden when their strings are null or
 * empty. setLabelData sets dirty bit 0x1 and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and, when label data or a full refresh is pending, recomputes and
 * applies all six view properties together. No observable fields are watched, so only setLabelData
 * or invalidateAll schedule work.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.auto.lite.capture.BR;
import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.data.LabelData;
import com.bytedance.auto.lite.capture.publish.PublishViewModel;

public class LabelListItemBindingImpl extends LabelListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LabelListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The four binding slots are 0 for the root layout, 1 for the title, 2 for the type and 3
        // for the play count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LabelListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.itemLayout.setTag(null);
        this.playCount.setTag(null);
        this.title.setTag(null);
        this.type.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the 0x5 mask in executeBindings includes it.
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
        // An unknown variable id returns false, telling the caller the variable is not in this
        // layout.
        if (BR.labelData == variableId) {
            setLabelData((LabelData) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabelData(@Nullable LabelData LabelData) {
        this.mLabelData = LabelData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.labelData);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PublishViewModel ViewModel) {
        // Stores the value only. No dirty bit or rebind follows, and executeBindings never reads
        // mViewModel, so setting it changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String labelDataPlayCount = null;
        String labelDataLabel = null;
        String labelDataTitle = null;
        boolean labelDataSelected = false;
        String playCountStringValue = null;
        int titleTextColor = 0;
        int playCountViewVISIBLEViewGONE = 0;
        int typeViewVISIBLEViewGONE = 0;
        LabelData labelData = mLabelData;

        // 0x5 is the label-data bit 0x1 plus the full-refresh bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
                // Null label data leaves every string null and selected false: the title is empty
                // in the level-1 colour, and both optional views are GONE.
                if (labelData != null) {
                    labelDataTitle = labelData.getTitle();
                    labelDataPlayCount = labelData.getPlayCount();
                    labelDataLabel = labelData.getLabel();
                    labelDataSelected = labelData.getSelected();
                }
            if(labelDataSelected) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
                Resources playCountResources = playCount.getResources();
                // The format runs even when the count is null or empty; in that case the length
                // check below hides the view.
                playCountStringValue = playCountResources.getString(R.string.play_count_text, labelDataPlayCount);
                // selected labels are highlighted with the topic tag colour
                titleTextColor = getColorFromResource(title, labelDataSelected ? R.color.capture_color_text_publish_topic_tag : R.color.text_color_level_1);
                // Null and empty strings both give length 0. For example, a play count of "12" has
                // length 2 and is VISIBLE, while "" or null is GONE. The label follows the same
                // rule.
                int playCountLength = (labelDataPlayCount != null) ? labelDataPlayCount.length() : 0;
                int labelLength = (labelDataLabel != null) ? labelDataLabel.length() : 0;
                boolean hasPlayCount = playCountLength > 0;
                boolean hasLabel = labelLength > 0;
            if (hasPlayCount) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            if (hasLabel) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
                playCountViewVISIBLEViewGONE = hasPlayCount ? View.VISIBLE : View.GONE;
                typeViewVISIBLEViewGONE = hasLabel ? View.VISIBLE : View.GONE;
        }
        // All six properties are written together whenever label data or a full refresh is
        // pending.
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(this.playCount, playCountStringValue);
                this.playCount.setVisibility(playCountViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.title, labelDataTitle);
                this.title.setTextColor(titleTextColor);
                TextViewBindingAdapter.setText(this.type, labelDataLabel);
                this.type.setVisibility(typeViewVISIBLEViewGONE);
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this value with 0x4
     * before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
