/*
 * Concrete binding for ac_login_result. The static tables place the root in slot 0, the included
 * ac_sub_title in slot 1 and the four views with ids in slots 2 to 5. The constructor casts those
 * slots into the base class fields in that order. Dirty flags are kept and cleared as usual, but
 * setting the view model never marks a flag or schedules a bind.
 */
package com.bytedance.auto.lite.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;

/**
 * Binding for ac_login_result. No view is bound by expression: the fragment drives the spinner,
 * the success mark and the status text itself, so only the included title is kept in step.
 */
public class AcLoginResultBindingImpl extends AcLoginResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 is the total slot count: root, included title and four id views; setIncludes says the
        // root (slot 0) contains ac_sub_title, placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"ac_sub_title"},
            new int[] {1},
            new int[] {R.layout.ac_sub_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_background, 2);
        sViewsWithIds.put(R.id.img_login_status, 3);
        sViewsWithIds.put(R.id.img_login_success, 4);
        sViewsWithIds.put(R.id.login_status, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AcLoginResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 6-slot array from sIncludes and
        // sViewsWithIds, so the slot numbers there and in the private constructor must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AcLoginResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included title, local id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's binding tag has done its job once the slot is filled, so it is cleared.
        this.mboundView0.setTag(null);
        // Registers the title as a child binding so this binding's bind pass reaches it.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind flag; assigning instead of or-ing also drops any partial
                // flags.
                mDirtyFlags = 0x4L;
        }
        // The included title keeps its own flags, so it is invalidated separately.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a bind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending for this screen too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is known here; any other id returns false so the caller can tell the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite.account.ui.vm.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bytedance.auto.lite.account.ui.vm.LoginViewModel ViewModel) {
        // No dirty flag is set and no rebind requested, as nothing in this layout reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title gets the same owner so any LiveData it observes follows this screen's
        // lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.bytedance.auto.lite.account.databinding.AcSubTitleBinding TitleLayout, int fieldId) {
        // Only a whole-object change (BR._all) of the title sets flag 0x1; other property ids are
        // ignored.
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
        synchronized(this) {
            // Flags are cleared under the lock before binding, so changes arriving during the pass
            // set new flags for another pass.
            mDirtyFlags = 0;
        }
        // Binds the included title now instead of waiting for its own scheduled frame.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
