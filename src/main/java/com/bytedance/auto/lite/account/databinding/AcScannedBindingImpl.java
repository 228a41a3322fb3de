/*
 * Binds the scan-authorization layout to a LoginViewModel. The description shows the view model's
 * message text in the brand color when that text is non-empty, and otherwise shows a default
 * string in a secondary text color. Clicking switchAccount sets the login state to SCAN_LOGIN. The
 * setters and the message LiveData observer only mark bits in mDirtyFlags; executeBindings
 * consumes them to refresh the affected views, then runs the included sub-title binding.
 */
package com.bytedance.auto.lite.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.data.Message;
import com.bytedance.auto.lite.account.generated.callback.OnClickListener;

public class AcScannedBindingImpl extends AcScannedBinding implements OnClickListener.Listener {

    /**
     * Root slot 0 includes one ac_sub_title layout, whose binding lands in slot 3 of the 7-entry
     * bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions occupy slots 4 to 6.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"ac_sub_title"},
            new int[] {3},
            new int[] {R.layout.ac_sub_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_background, 4);
        sViewsWithIds.put(R.id.img_guide_login, 5);
        sViewsWithIds.put(R.id.authorize_login, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public AcScannedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AcScannedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: 0 is the included title binding and 1 is the message
        // LiveData.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.bytedance.auto.lite.base.ui.widget.textview.PressTextView) bindings[2]
            , (com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.authorizeDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchAccount.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with the full-rebind bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both masks in executeBindings (0xe and 0x8), so a full
                // rebind refreshes the description and reattaches the click handler.
                mDirtyFlags = 0x8L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts, since executeBindings runs it
        // too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable here, so any other id returns false.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings read message from the new view model and
            // re-register its observer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title binding's LiveData observers follow the same
        // lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.Message>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.bytedance.auto.lite.account.databinding.AcSubTitleBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.Message> ViewModelMessage, int fieldId) {
        // Only a whole-object change marks 0x2. The next pass then refreshes the description but
        // not the click handler.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Message> viewModelMessage = null;
        Message viewModelMessageGetValue = null;
        int viewModelMessageGetValueMessageLength = 0;
        boolean viewModelMessageGetValueMessageLengthGt0 = false;
        int authorizeDescriptionAndroidColorDarkModeEnableAuthorizeDescriptiongetContextGetResourcesGetColorIdBrand_color_fixedAuthorizeDescriptiongetContextGetResourcesGetColorIdText_color_level_2 = 0;
        com.bytedance.auto.lite.account.ui.vm.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelMessageGetValueMessage = null;
        java.lang.String authorizeDescriptionAndroidStringScannedResultDouyinMsgViewModelMessageGetValueMessage = null;

        // Mask 0xe is message 0x2, view model 0x4 or full rebind 0x8.
        if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                // Replaces whatever slot 1 observed before, so swapping view models moves
                // observation to the new message LiveData.
                updateLiveDataRegistration(1, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageGetValue = viewModelMessage.getValue();
                }
                // Every step tolerates null: a missing view model, LiveData, Message or message
                // string all end as length 0.
                if (viewModelMessageGetValue != null) {
                    // read viewModel.message.getValue().message
                    viewModelMessageGetValueMessage = viewModelMessageGetValue.getMessage();
                }


                    // read (viewModel.message.getValue().message != null) ? viewModel.message.getValue().message.length() : 0
                    viewModelMessageGetValueMessageLength = ((viewModelMessageGetValueMessage) != null) ? (viewModelMessageGetValueMessage.length()) : (0
);
                    // read ... length() > 0
                    viewModelMessageGetValueMessageLengthGt0 = (viewModelMessageGetValueMessageLength) > (0
);
                // For example, a message "Scan done" has length 9, so the description shows it in
                // brand_color_fixed. A null or empty message shows the scanned_result string
                // resource in text_color_level_2.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelMessageGetValueMessageLengthGt0) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read (viewModel.message.message.length() > 0) ? @color/brand_color_fixed : @color/text_color_level_2
                    authorizeDescriptionAndroidColorDarkModeEnableAuthorizeDescriptiongetContextGetResourcesGetColorIdBrand_color_fixedAuthorizeDescriptiongetContextGetResourcesGetColorIdText_color_level_2 = getColorFromResource(authorizeDescription, (viewModelMessageGetValueMessageLengthGt0) ? (R.color.brand_color_fixed) : (R.color.text_color_level_2));


                    // read ((viewModel.message.message.length() > 0) ? viewModel.message.message : @string/scanned_result_douyin_msg)
                    authorizeDescriptionAndroidStringScannedResultDouyinMsgViewModelMessageGetValueMessage = ((viewModelMessageGetValueMessageLengthGt0) ? (viewModelMessageGetValueMessage) : (authorizeDescription.getResources().getString(R.string.scanned_result_douyin_msg)));
            }
        if ((dirtyFlags & 0xeL) != 0) {

            // Text and color come from the same length check, so both are updated under the same
            // mask.
            TextViewBindingAdapter.setText(this.authorizeDescription, authorizeDescriptionAndroidStringScannedResultDouyinMsgViewModelMessageGetValueMessage);
            this.authorizeDescription.setTextColor(authorizeDescriptionAndroidColorDarkModeEnableAuthorizeDescriptiongetContextGetResourcesGetColorIdBrand_color_fixedAuthorizeDescriptiongetContextGetResourcesGetColorIdText_color_level_2);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The click handler depends on no data, so it is attached only on a full rebind,
            // passing mCallback1 and 0 to clickDebounce.
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.switchAccount, this.mCallback1, 0);
        }
        // The included title binding's own pending bindings run after this layout's bindings.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


            // viewModel.setLoginState(com.bytedance.auto.lite.account.data.StateAction.SCAN_LOGIN)
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.bytedance.auto.lite.account.ui.vm.LoginViewModel viewModel = mViewModel;

            // mCallback1 is the only listener created here, so sourceId is not checked. With no
            // view model set, a click does nothing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setLoginState(com.bytedance.auto.lite.account.data.StateAction.SCAN_LOGIN);
            }
    }
    // dirty flag: 0x1 titleLayout, 0x2 viewModel.message, 0x4 viewModel, 0x8 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
