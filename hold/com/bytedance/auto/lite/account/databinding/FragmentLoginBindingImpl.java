/*
 * Keeps the title text and QR center icon of fragment_login in step with
 * AccountViewModel.isDouYin. setViewModel and invalidateAll set bits in mDirtyFlags under a lock
 * and request a rebind. executeBindings later takes and clears those bits and, if either of the
 * two low bits is set, reads the flag once and pushes the chosen string and drawable. A null view
 * model reads as false.
 */
package com.bytedance.auto.lite.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.a.a.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.n.ImageViewBindingAdapter;
import androidx.databinding.n.TextViewBindingAdapter;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each id-only view to its slot in the bindings array; slots 0 to 2 (root, center
        // icon, title) are not listed here, and the constructor clears the tags of those three
        // views after mapping.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_image_cardview, 3);
        sViewsWithIds.put(R.id.qr_image, 4);
        sViewsWithIds.put(R.id.help_image, 5);
        sViewsWithIds.put(R.id.scan_description, 6);
        sViewsWithIds.put(R.id.user_agreement_text, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven views passed to the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order; for example, slot 5 becomes helpImage and slot 1
        // becomes qrcodeCenterIcon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.loginTitleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrcodeCenterIcon.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings applies the title and icon even if no view
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops other pending bits; 0x2 still falls inside
                // the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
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
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite.account.ui.vm.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bytedance.auto.lite.account.ui.vm.AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a model change; for example, flags 0 become 1, and 1 & 0x3 is nonzero,
            // so the next pass recomputes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so bits set after this point are
            // kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsDouYin = false;
        com.bytedance.auto.lite.account.ui.vm.AccountViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelIsDouYinJavaLangObjectNullDrawableDrawableNullViewModelIsDouYinAndroidxAppcompatAppAppCompatResourcesGetDrawableQrcodeCenterIconGetContextViewModelIsDouYinR_drawableDouyin_logoR_drawableToutiao_logo = null;
        java.lang.String viewModelIsDouYinAndroidxDatabindingViewDataBindingSafeUnboxViewModelDouYinBooleanLoginTitleTextAndroidStringDouyin_loginLoginTitleTextAndroidStringToutiao_login = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the flag stays false, so the else branches pick toutiao_logo
                // and toutiao_login.
                if (viewModel != null) {
                    // read viewModel.isDouYin
                    viewModelIsDouYin = viewModel.isDouYin();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsDouYin) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isDouYin() ? @drawable/douyin_logo : @drawable/toutiao_logo
                viewModelIsDouYinJavaLangObjectNullDrawableDrawableNullViewModelIsDouYinAndroidxAppcompatAppAppCompatResourcesGetDrawableQrcodeCenterIconGetContextViewModelIsDouYinR_drawableDouyin_logoR_drawableToutiao_logo = (viewModelIsDouYin) ? (AppCompatResources.getDrawable(qrcodeCenterIcon.getContext(), R.drawable.douyin_logo)) : (AppCompatResources.getDrawable(qrcodeCenterIcon.getContext(), R.drawable.toutiao_logo));


                // read viewModel.isDouYin() ? @string/douyin_login : @string/toutiao_login
                viewModelIsDouYinAndroidxDatabindingViewDataBindingSafeUnboxViewModelDouYinBooleanLoginTitleTextAndroidStringDouyin_loginLoginTitleTextAndroidStringToutiao_login = ((viewModelIsDouYin) ? (loginTitleText.getResources().getString(R.string.douyin_login)) : (loginTitleText.getResources().getString(R.string.toutiao_login)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both setters sit in the same branch, so the title and icon always change together.
            TextViewBindingAdapter.setText(this.loginTitleText, viewModelIsDouYinAndroidxDatabindingViewDataBindingSafeUnboxViewModelDouYinBooleanLoginTitleTextAndroidStringDouyin_loginLoginTitleTextAndroidStringToutiao_login);
            ImageViewBindingAdapter.setImageDrawable(this.qrcodeCenterIcon, viewModelIsDouYinJavaLangObjectNullDrawableDrawableNullViewModelIsDouYinAndroidxAppcompatAppAppCompatResourcesGetDrawableQrcodeCenterIconGetContextViewModelIsDouYinR_drawableDouyin_logoR_drawableToutiao_logo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
