/*
 * Builds the reco preference dialog binding from an inflated view. mapBindings walks the tree into
 * an 11-slot array using sViewsWithIds, and the private constructor passes those slots to the
 * superclass fields. With no variables to bind, the dirty flag only records that a pass is
 * pending, and executeBindings just clears it.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.R;

public class HomeDialogRecoPrefBindingImpl extends HomeDialogRecoPrefBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ten entries use slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_home_reco_pref_item_video, 1);
        sViewsWithIds.put(R.id.iv_home_reco_pref_icon_video, 2);
        sViewsWithIds.put(R.id.tv_home_reco_pref_title_video, 3);
        sViewsWithIds.put(R.id.tv_home_reco_pref_subtitle_video, 4);
        sViewsWithIds.put(R.id.v_home_reco_pref_select_video, 5);
        sViewsWithIds.put(R.id.v_home_reco_pref_item_audio, 6);
        sViewsWithIds.put(R.id.iv_home_reco_pref_icon_audio, 7);
        sViewsWithIds.put(R.id.tv_home_reco_pref_title_audio, 8);
        sViewsWithIds.put(R.id.tv_home_reco_pref_subtitle_audio, 9);
        sViewsWithIds.put(R.id.v_home_reco_pref_select_audio, 10);
    }

    private long mDirtyFlags = -1L;

    public HomeDialogRecoPrefBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeDialogRecoPrefBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked per parameter rather than in sequence. The second parameter is the
        // audio icon, whose id maps to slot 7, so bindings[7] goes there.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (View) bindings[6]
            , (View) bindings[1]
            , (View) bindings[10]
            , (View) bindings[5]
            );
        this.clHomeRecoPref.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing here changes per variable;
                // hasPendingBindings reports true until the next executeBindings.
                mDirtyFlags = 0x1L;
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
        // Reports every variable id as set while storing nothing; the binding declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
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
}
