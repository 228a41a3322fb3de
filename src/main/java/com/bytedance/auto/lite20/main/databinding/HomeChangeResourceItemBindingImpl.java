/*
 * Implements the selection-aware binding for one resource entry: a container frame, an image and a
 * label inside a linear root. Setters store the value, set a bit in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the same lock and updates only
 * the views whose inputs changed. Selection drives the label color and the frame's foreground,
 * while the item supplies the image and label text ids.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.feed.widget.ResourceItem;
import com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt;

public class HomeChangeResourceItemBindingImpl extends HomeChangeResourceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * Bit 0x1 marks an isSelected change, 0x2 an item change and 0x4 a full refresh. All bits
     * start set, and the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public HomeChangeResourceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeChangeResourceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Clearing the tag on each mapped view removes the marker used to find it during mapping.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first pass of executeBindings then applies color, foreground, image and text even
        // before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.isSelected == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((ResourceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ResourceItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags inside the lock means a setter racing with this pass
        // either lands in this snapshot or marks a fresh change for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        ResourceItem item = mItem;
        int imgId = 0;
        int textId = 0;
        Drawable foregroundDrawable = null;
        int textColor = 0;

        // 0x5 covers a selection change or a full refresh. For example, after setIsSelected(true)
        // the flags are 0x1, so this block runs and picks base_white_90 and the selected
        // foreground, while the item block below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                if(isSelected) {
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }

                    // selected items get the brighter label and the highlight foreground
                    textColor = ViewDataBinding.getColorFromResource(mboundView3, isSelected ? R.color.base_white_90 : R.color.base_white_60);
                    foregroundDrawable = AppCompatResources.getDrawable(mboundView1.getContext(), isSelected ? R.drawable.home_selected_forground : R.drawable.transparent_bg);
            }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null item both ids stay 0 when they are passed to the views below.
                if (item != null) {
                    textId = item.getTextId();
                    imgId = item.getImgId();
                }
        }
        // View updates follow all value computations, so each view is written once per pass with
        // values taken from a single flags snapshot.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setForeground(foregroundDrawable);
            this.mboundView3.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapterKt.setImageResource(this.mboundView2, imgId);
            this.mboundView3.setText(textId);
        }
    }
}
