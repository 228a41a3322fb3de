/*
 * Binds a capture screen's views to a CaptureViewModel held in mVm: fifteen LiveData getters feed
 * view state, and seven buttons forward clicks to vm.onClick with a ClickEvent. Changes are
 * tracked as bits in mDirtyFlags. Bits 0 to 14 mark single LiveData values, bit 15 (0x8000) marks
 * a new view model from setVm, and bit 16 (0x10000) marks a full rebind from invalidateAll.
 * onFieldChange sets bits as LiveData changes, then executeBindings takes and clears the mask
 * under the lock, rereads only what is dirty and writes it into the views. Click listeners are
 * attached only on a full rebind.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.capture.BR;
import com.bytedance.auto.lite.capture.R;

/**
 * The unchecked casts in onFieldChange narrow the observed object to the LiveData type registered
 * under each local field id, and this suppression covers them.
 */
@SuppressWarnings("unchecked")
public class FragmentCaptureBindingImpl extends FragmentCaptureBinding implements com.bytedance.auto.lite.capture.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes stays null, so mapBindings has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expressions to slots in the bindings array, so
     * mapBindings still places them: the top banner at 15, the guideline at 16 and the
     * max-duration text at 17.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_top_banner, 15);
        sViewsWithIds.put(R.id.gl_rec, 16);
        sViewsWithIds.put(R.id.tv_max_duration, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Click listeners are final and built once in the constructor. The number in each field name
     * differs from the source id it carries: for example, mCallback16 carries id 1 and is attached
     * to btnSwitchCamera.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks root and fills an array of 18 slots (indices 0 to 17), which the private
     * constructor then casts into typed fields.
     */
    public FragmentCaptureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCaptureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed up is the count of observable local fields, matching ids 0 to 14 used by
        // updateLiveDataRegistration and onFieldChange. Each cast assumes the layout places that
        // view type at the index shown, so moving a view in the layout means changing its index
        // here too.
        super(bindingComponent, root, 15
            , (android.widget.ImageView) bindings[6]
            , (com.bytedance.auto.lite.base.ui.widget.textview.PressTextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[4]
            , (com.bytedance.auto.lite.base.ui.widget.textview.PressTextView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.bytedance.auto.lite.capture.record.ui.widget.MarkProgressBar) bindings[8]
            , (com.bytedance.auto.lite.capture.record.ui.widget.SvgLoadingView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[15]
            );
        // mapBindings has already located these views, so their tags are reset to null, while
        // fcvFaceBeauty is given the tag "face_beauty" instead.
        this.btnCapture.setTag(null);
        this.btnChangeFaceBeauty.setTag(null);
        this.btnDelete.setTag(null);
        this.btnHandleRecord.setTag(null);
        this.btnPhoto.setTag(null);
        this.btnSwitchCamera.setTag(null);
        this.btnVideo.setTag(null);
        this.fcvFaceBeauty.setTag("face_beauty");
        this.gCamBtnMode.setTag(null);
        this.gRecBtnSmart.setTag(null);
        this.gRecProgress.setTag(null);
        // The root ConstraintLayout sits at index 0 and has no field in the parent binding, so
        // this class keeps it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pb.setTag(null);
        this.slvCamLoad.setTag(null);
        this.tvCurrentDuration.setTag(null);
        // setRootTag links root to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback19 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 4);
        // Source ids 1 to 7 must match the cases in _internalCallbackOnClick. The listeners must
        // exist before executeBindings runs its full-rebind block, which is where they are
        // attached.
        mCallback16 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 2);
        mCallback21 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 6);
        mCallback20 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 5);
        mCallback22 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 7);
        mCallback18 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first executeBindings applies every value and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 16 alone rather than ORing it in. Every mask in
     * executeBindings contains 0x10000, so this one bit forces each block to run; for example,
     * 0x10000 & 0x18001 is nonzero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // requestRebind is called outside the lock, which guards only mDirtyFlags.
        requestRebind();
    }

    /**
     * Reports true while any bit is set, that is, from the moment a change is marked until
     * executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.vm is accepted. Any other id returns false and the value is ignored, so the caller
     * can tell the variable was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite.capture.record.ui.CaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before marking bit 0x8000, so the next executeBindings reads the new
     * one. Null is allowed and makes every read yield null, which safeUnbox turns into 0 or false.
     */
    public void setVm(@Nullable com.bytedance.auto.lite.capture.record.ui.CaptureViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // notifyPropertyChanged tells observers of this binding that vm changed, and requestRebind
        // then asks for an executeBindings pass.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under localFieldId changes. The switch casts to the type
     * registered under that id and returns whether a bit was set; an unknown id returns false and
     * marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmVisibilitySwCam((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmCamIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmVisibilityFaceBeauty((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmDraftList((androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>>) object, fieldId);
            case 4 :
                return onChangeVmRecDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmRecFuncEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmVisibilityRecProcess((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmResBtnCapture((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                // Id 8 is registered from getVisibilityCamBtnMode and cast here as
                // MutableLiveData; its handler only sets bit 0x100 and does not use the object.
                return onChangeVmVisibilityCamBtnMode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeVmVisibilityRecBtnSmart((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeVmIconFaceBeauty((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeVmCaptureMode((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeVmVisibilityFaceBeautyMenu((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeVmTextRecDuration((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmVisibilityCamLoad((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets only its own bit and only for BR._all, and any other fieldId returns
     * false. For example, a change under id 0 sets 0x1, so the next pass runs only the blocks
     * whose mask contains 0x1, here the visibility of btnSwitchCamera.
     */
    private boolean onChangeVmVisibilitySwCam(androidx.lifecycle.LiveData<java.lang.Integer> VmVisibilitySwCam, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 (id 1) leads to the drawable on btnSwitchCamera.
     */
    private boolean onChangeVmCamIcon(androidx.lifecycle.LiveData<java.lang.Integer> VmCamIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 (id 2) leads to the visibility of btnChangeFaceBeauty.
     */
    private boolean onChangeVmVisibilityFaceBeauty(androidx.lifecycle.LiveData<java.lang.Integer> VmVisibilityFaceBeauty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 (id 3) leads to the marks set on pb through onMarks.
     */
    private boolean onChangeVmDraftList(androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> VmDraftList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 (id 4) leads to pb.setProgress.
     */
    private boolean onChangeVmRecDuration(androidx.lifecycle.LiveData<java.lang.Integer> VmRecDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 (id 5) enables or disables btnDelete and btnHandleRecord together.
     */
    private boolean onChangeVmRecFuncEnable(androidx.lifecycle.LiveData<java.lang.Boolean> VmRecFuncEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 (id 6) leads to the visibility of the gRecProgress group.
     */
    private boolean onChangeVmVisibilityRecProcess(androidx.lifecycle.LiveData<java.lang.Integer> VmVisibilityRecProcess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 (id 7) leads to the image resource of btnCapture.
     */
    private boolean onChangeVmResBtnCapture(androidx.lifecycle.LiveData<java.lang.Integer> VmResBtnCapture, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 (id 8) leads to the visibility of the gCamBtnMode group.
     */
    private boolean onChangeVmVisibilityCamBtnMode(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmVisibilityCamBtnMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 (id 9) leads to the visibility of the gRecBtnSmart group.
     */
    private boolean onChangeVmVisibilityRecBtnSmart(androidx.lifecycle.LiveData<java.lang.Integer> VmVisibilityRecBtnSmart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 (id 10) leads to the drawable on btnChangeFaceBeauty.
     */
    private boolean onChangeVmIconFaceBeauty(androidx.lifecycle.LiveData<java.lang.Integer> VmIconFaceBeauty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 (id 11) leads to the enabled state of both btnPhoto and btnVideo.
     */
    private boolean onChangeVmCaptureMode(androidx.lifecycle.LiveData<java.lang.Integer> VmCaptureMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 (id 12) leads to the visibility of fcvFaceBeauty.
     */
    private boolean onChangeVmVisibilityFaceBeautyMenu(androidx.lifecycle.LiveData<java.lang.Integer> VmVisibilityFaceBeautyMenu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 (id 13) leads to the text of tvCurrentDuration.
     */
    private boolean onChangeVmTextRecDuration(androidx.lifecycle.LiveData<java.lang.String> VmTextRecDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 (id 14) leads to the visibility of slvCamLoad. It is the highest per-LiveData
     * bit, just below the view-model bit 0x8000.
     */
    private boolean onChangeVmVisibilityCamLoad(androidx.lifecycle.LiveData<java.lang.Integer> VmVisibilityCamLoad, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads only what the dirty mask asks for and writes only to views whose mask matched, so a
     * single LiveData change touches just its own read and write blocks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change marked while this pass
        // runs stays in the fresh mask for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in for skipped reads. Each write block below uses the same mask as
        // its read block, so a default reaches a view only when that read ran and produced it.
        int vmVisibilitySwCamGetValue = 0;
        int vmCamIconGetValue = 0;
        int vmVisibilityFaceBeautyGetValue = 0;
        java.util.List<java.lang.Integer> vmDraftListGetValue = null;
        int vmRecDurationGetValue = 0;
        boolean vmRecFuncEnableGetValue = false;
        int vmVisibilityRecProcessGetValue = 0;
        int vmResBtnCaptureGetValue = 0;
        int vmVisibilityCamBtnModeGetValue = 0;
        int vmVisibilityRecBtnSmartGetValue = 0;
        int vmIconFaceBeautyGetValue = 0;
        // Two flags derived from captureMode: the first is true when the mode is not 102, the
        // second when it is not 101.
        boolean vmCaptureModeGetValueInt102 = false;
        boolean vmCaptureModeGetValueInt101 = false;
        int vmVisibilityFaceBeautyMenuGetValue = 0;
        java.lang.String vmTextRecDurationGetValue = null;
        int vmVisibilityCamLoadGetValue = 0;
        // vm is read once into a local so the whole pass uses one view model. If it is null, every
        // read below yields null and safeUnbox gives 0; for example, btnSwitchCamera then becomes
        // visible, since 0 equals View.VISIBLE.
        com.bytedance.auto.lite.capture.record.ui.CaptureViewModel vm = mVm;

        // 0x1ffff covers bits 0 to 16, so all reads are skipped only when nothing at all is dirty.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Each mask is the block's own bit plus 0x8000 and 0x10000. A new view model or a full
            // rebind therefore rereads every value, while one LiveData change rereads only its
            // own. Example: with only 0x10 set, 0x10 & 0x18001 is 0, so this block is skipped.
            if ((dirtyFlags & 0x18001L) != 0) {
                    // read vm.visibilitySwCam
                    androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilitySwCam = (null != vm ? vm.getVisibilitySwCam() : null);
                    // Registers this LiveData under local id 0 so its changes reach onFieldChange
                    // case 0. After setVm the observation moves to the new instance, and a null
                    // LiveData drops it.
                    updateLiveDataRegistration(0, vmVisibilitySwCam);
                    // read ViewDataBinding.safeUnbox(vm.visibilitySwCam.getValue())
                    vmVisibilitySwCamGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilitySwCam != null ? vmVisibilitySwCam.getValue() : null);
            }
            if ((dirtyFlags & 0x18002L) != 0) {


                    // read vm.camIcon
                    androidx.lifecycle.LiveData<java.lang.Integer> vmCamIcon = (null != vm ? vm.getCamIcon() : null);
                    updateLiveDataRegistration(1, vmCamIcon);
                    // read ViewDataBinding.safeUnbox(vm.camIcon.getValue())
                    vmCamIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCamIcon != null ? vmCamIcon.getValue() : null);
            }
            if ((dirtyFlags & 0x18004L) != 0) {


                    // read vm.visibilityFaceBeauty
                    androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilityFaceBeauty = (null != vm ? vm.getVisibilityFaceBeauty() : null);
                    updateLiveDataRegistration(2, vmVisibilityFaceBeauty);
                    // read ViewDataBinding.safeUnbox(vm.visibilityFaceBeauty.getValue())
                    vmVisibilityFaceBeautyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityFaceBeauty != null ? vmVisibilityFaceBeauty.getValue() : null);
            }
            // The list is not unboxed, unlike the integer reads, so onMarks may receive null when
            // vm or its value is null.
            if ((dirtyFlags & 0x18008L) != 0) {



                        // read vm.draftList
                        androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> vmDraftList = (null != vm ? vm.getDraftList() : null);
                        updateLiveDataRegistration(3, vmDraftList);
                        // read vm.draftList.getValue()
                        vmDraftListGetValue = (vmDraftList != null) ? vmDraftList.getValue() : null;
            }
            if ((dirtyFlags & 0x18010L) != 0) {


                    // read vm.recDuration
                    androidx.lifecycle.LiveData<java.lang.Integer> vmRecDuration = (null != vm ? vm.getRecDuration() : null);
                    updateLiveDataRegistration(4, vmRecDuration);
                    // read ViewDataBinding.safeUnbox(vm.recDuration.getValue())
                    vmRecDurationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmRecDuration != null ? vmRecDuration.getValue() : null);
            }
            // safeUnbox of a null Boolean gives false, so without a value both record buttons end
            // up disabled.
            if ((dirtyFlags & 0x18020L) != 0) {


                    // read vm.recFuncEnable
                    androidx.lifecycle.LiveData<java.lang.Boolean> vmRecFuncEnable = (null != vm ? vm.getRecFuncEnable() : null);
                    updateLiveDataRegistration(5, vmRecFuncEnable);
                    // read ViewDataBinding.safeUnbox(vm.recFuncEnable.getValue())
                    vmRecFuncEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmRecFuncEnable != null ? vmRecFuncEnable.getValue() : null);
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    // read vm.visibilityRecProcess
                    androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilityRecProcess = (null != vm ? vm.getVisibilityRecProcess() : null);
                    updateLiveDataRegistration(6, vmVisibilityRecProcess);
                    // read ViewDataBinding.safeUnbox(vm.visibilityRecProcess.getValue())
                    vmVisibilityRecProcessGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityRecProcess != null ? vmVisibilityRecProcess.getValue() : null);
            }
            if ((dirtyFlags & 0x18080L) != 0) {


                    // read vm.resBtnCapture
                    androidx.lifecycle.LiveData<java.lang.Integer> vmResBtnCapture = (null != vm ? vm.getResBtnCapture() : null);
                    updateLiveDataRegistration(7, vmResBtnCapture);
                    // read ViewDataBinding.safeUnbox(vm.resBtnCapture.getValue())
                    vmResBtnCaptureGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmResBtnCapture != null ? vmResBtnCapture.getValue() : null);
            }
            if ((dirtyFlags & 0x18100L) != 0) {


                    // read vm.visibilityCamBtnMode
                    androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilityCamBtnMode = (null != vm ? vm.getVisibilityCamBtnMode() : null);
                    updateLiveDataRegistration(8, vmVisibilityCamBtnMode);
                    // read ViewDataBinding.safeUnbox(vm.visibilityCamBtnMode.getValue())
                    vmVisibilityCamBtnModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityCamBtnMode != null ? vmVisibilityCamBtnMode.getValue() : null);
            }
            if ((dirtyFlags & 0x18200L) != 0) {


                    // read vm.visibilityRecBtnSmart
                    androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilityRecBtnSmart = (null != vm ? vm.getVisibilityRecBtnSmart() : null);
                    updateLiveDataRegistration(9, vmVisibilityRecBtnSmart);
                    // read ViewDataBinding.safeUnbox(vm.visibilityRecBtnSmart.getValue())
                    vmVisibilityRecBtnSmartGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityRecBtnSmart != null ? vmVisibilityRecBtnSmart.getValue() : null);
            }
            if ((dirtyFlags & 0x18400L) != 0) {


                    // read vm.iconFaceBeauty
                    androidx.lifecycle.LiveData<java.lang.Integer> vmIconFaceBeauty = (null != vm ? vm.getIconFaceBeauty() : null);
                    updateLiveDataRegistration(10, vmIconFaceBeauty);
                    // read ViewDataBinding.safeUnbox(vm.iconFaceBeauty.getValue())
                    vmIconFaceBeautyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIconFaceBeauty != null ? vmIconFaceBeauty.getValue() : null);
            }
            if ((dirtyFlags & 0x18800L) != 0) {


                    // read vm.captureMode
                    androidx.lifecycle.LiveData<java.lang.Integer> vmCaptureMode = (null != vm ? vm.getCaptureMode() : null);
                    // captureMode is unboxed first, so a null value becomes 0 and both derived
                    // flags become true.
                    updateLiveDataRegistration(11, vmCaptureMode);
                    // read ViewDataBinding.safeUnbox(vm.captureMode.getValue())
                    int vmCaptureModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCaptureMode != null ? vmCaptureMode.getValue() : null);


                        // read (ViewDataBinding.safeUnbox(vm.captureMode.getValue())) != (102)
                        vmCaptureModeGetValueInt102 = (vmCaptureModeGetValue) != (102);
                        // read (ViewDataBinding.safeUnbox(vm.captureMode.getValue())) != (101)
                        vmCaptureModeGetValueInt101 = (vmCaptureModeGetValue) != (101);
            }
            if ((dirtyFlags & 0x19000L) != 0) {


                    // read vm.visibilityFaceBeautyMenu
                    androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilityFaceBeautyMenu = (null != vm ? vm.getVisibilityFaceBeautyMenu() : null);
                    updateLiveDataRegistration(12, vmVisibilityFaceBeautyMenu);
                    // read ViewDataBinding.safeUnbox(vm.visibilityFaceBeautyMenu.getValue())
                    vmVisibilityFaceBeautyMenuGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityFaceBeautyMenu != null ? vmVisibilityFaceBeautyMenu.getValue() : null);
            }
            // The text stays a String, possibly null, and is passed as is to
            // TextViewBindingAdapter.setText.
            if ((dirtyFlags & 0x1a000L) != 0) {


                    // read vm.textRecDuration
                    androidx.lifecycle.LiveData<java.lang.String> vmTextRecDuration = (null != vm ? vm.getTextRecDuration() : null);
                    updateLiveDataRegistration(13, vmTextRecDuration);
                    // read vm.textRecDuration.getValue()
                    vmTextRecDurationGetValue = (vmTextRecDuration != null) ? vmTextRecDuration.getValue() : null;
            }
            if ((dirtyFlags & 0x1c000L) != 0) {


                    // read vm.visibilityCamLoad
                    androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilityCamLoad = (null != vm ? vm.getVisibilityCamLoad() : null);
                    updateLiveDataRegistration(14, vmVisibilityCamLoad);
                    // read ViewDataBinding.safeUnbox(vm.visibilityCamLoad.getValue())
                    vmVisibilityCamLoadGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityCamLoad != null ? vmVisibilityCamLoad.getValue() : null);
            }
        }
        // Listeners never change, so they are attached only on a full rebind; setVm alone (0x8000)
        // does not reattach them.
        if ((dirtyFlags & 0x10000L) != 0) {

            // Pairs: btnCapture id 5, btnChangeFaceBeauty id 2, btnDelete id 7, btnHandleRecord id
            // 6, btnPhoto id 3, btnSwitchCamera id 1, btnVideo id 4, each matching a case in
            // _internalCallbackOnClick.
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnCapture, mCallback20);
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnChangeFaceBeauty, mCallback17);
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnDelete, mCallback22);
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnHandleRecord, mCallback21);
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnPhoto, mCallback18);
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnSwitchCamera, mCallback16);
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnVideo, mCallback19);
        }
        // Write blocks reuse the masks of their read blocks, so each value written here was read
        // earlier in this same pass.
        if ((dirtyFlags & 0x18080L) != 0) {

            com.bytedance.auto.lite.capture.common.BindingAdapterKt.imageSrcRes(this.btnCapture, vmResBtnCaptureGetValue);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            this.btnChangeFaceBeauty.setVisibility(vmVisibilityFaceBeautyGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            // Passes the face-beauty icon as the second of four drawable arguments, with 0 for the
            // other three; btnSwitchCamera below uses the same form with the camera icon.
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.setDrawable(this.btnChangeFaceBeauty, 0, vmIconFaceBeautyGetValue, 0, 0);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            // One LiveData drives both buttons, so they are enabled or disabled together.
            this.btnDelete.setEnabled(vmRecFuncEnableGetValue);
            this.btnHandleRecord.setEnabled(vmRecFuncEnableGetValue);
        }
        // captureMode 102 disables btnPhoto and leaves btnVideo enabled, and 101 does the reverse.
        // Any other value, including 0 from a null, enables both.
        if ((dirtyFlags & 0x18800L) != 0) {

            this.btnPhoto.setEnabled(vmCaptureModeGetValueInt102);
            this.btnVideo.setEnabled(vmCaptureModeGetValueInt101);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            this.btnSwitchCamera.setVisibility(vmVisibilitySwCamGetValue);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            com.bytedance.auto.lite.capture.common.BindingAdapterKt.setDrawable(this.btnSwitchCamera, 0, vmCamIconGetValue, 0, 0);
        }
        // Only the visibility of the FragmentContainerView is bound here.
        if ((dirtyFlags & 0x19000L) != 0) {

            this.fcvFaceBeauty.setVisibility(vmVisibilityFaceBeautyMenuGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            this.gCamBtnMode.setVisibility(vmVisibilityCamBtnModeGetValue);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            this.gRecBtnSmart.setVisibility(vmVisibilityRecBtnSmartGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            this.gRecProgress.setVisibility(vmVisibilityRecProcessGetValue);
        }
        // Progress and marks use separate bits, so a duration change does not reapply the marks
        // and a draft-list change does not reset progress.
        if ((dirtyFlags & 0x18010L) != 0) {

            this.pb.setProgress(vmRecDurationGetValue);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            com.bytedance.auto.lite.capture.record.ui.widget.MarkProgressBarKt.onMarks(this.pb, vmDraftListGetValue);
        }
        // The mask 0x1c000 is bit 0x4000 plus the view-model and full-rebind bits, the same
        // pattern as every other block.
        if ((dirtyFlags & 0x1c000L) != 0) {

            this.slvCamLoad.setVisibility(vmVisibilityCamLoadGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentDuration, vmTextRecDurationGetValue);
        }
    }
    /**
     * Entry point for the seven click listeners: sourceId selects the ClickEvent, and ids outside
     * 1 to 7 do nothing. mVm is read once, and a click while no view model is set is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean androidxDatabindingViewDataBindingSafeUnboxVmNonNull = false;
        com.bytedance.auto.lite.capture.record.ui.CaptureViewModel vm = mVm;



        switch(sourceId) {
            // Id 1 comes from btnSwitchCamera.
            case 1: {
                // vmOnClickSWITCHCAM
                androidxDatabindingViewDataBindingSafeUnboxVmNonNull = ((vm) != (null));
                if (androidxDatabindingViewDataBindingSafeUnboxVmNonNull) {
                    vm.onClick(com.bytedance.auto.lite.capture.record.ui.CaptureViewModel.ClickEvent.SWITCH_CAM);
                }
                break;
            }
            // Id 2 comes from btnChangeFaceBeauty.
            case 2: {
                // vmOnClickSHOWFACEBEAUTYMENU
                androidxDatabindingViewDataBindingSafeUnboxVmNonNull = ((vm) != (null));
                if (androidxDatabindingViewDataBindingSafeUnboxVmNonNull) {
                    vm.onClick(com.bytedance.auto.lite.capture.record.ui.CaptureViewModel.ClickEvent.SHOW_FACE_BEAUTY_MENU);
                }
                break;
            }
            // Id 3 comes from btnPhoto.
            case 3: {
                // vmOnClickMODETAKEPHOTO
                androidxDatabindingViewDataBindingSafeUnboxVmNonNull = ((vm) != (null));
                if (androidxDatabindingViewDataBindingSafeUnboxVmNonNull) {
                    vm.onClick(com.bytedance.auto.lite.capture.record.ui.CaptureViewModel.ClickEvent.MODE_TAKE_PHOTO);
                }
                break;
            }
            // Id 4 comes from btnVideo.
            case 4: {
                // vmOnClickMODERECVIDEO
                androidxDatabindingViewDataBindingSafeUnboxVmNonNull = ((vm) != (null));
                if (androidxDatabindingViewDataBindingSafeUnboxVmNonNull) {
                    vm.onClick(com.bytedance.auto.lite.capture.record.ui.CaptureViewModel.ClickEvent.MODE_REC_VIDEO);
                }
                break;
            }
            // Id 5 comes from btnCapture.
            case 5: {
                // vmOnClickTOGGLECAPTURE
                androidxDatabindingViewDataBindingSafeUnboxVmNonNull = ((vm) != (null));
                if (androidxDatabindingViewDataBindingSafeUnboxVmNonNull) {
                    vm.onClick(com.bytedance.auto.lite.capture.record.ui.CaptureViewModel.ClickEvent.TOGGLE_CAPTURE);
                }
                break;
            }
            // Id 6 comes from btnHandleRecord.
            case 6: {
                // vmOnClickEFFECT
                androidxDatabindingViewDataBindingSafeUnboxVmNonNull = ((vm) != (null));
                if (androidxDatabindingViewDataBindingSafeUnboxVmNonNull) {
                    vm.onClick(com.bytedance.auto.lite.capture.record.ui.CaptureViewModel.ClickEvent.EFFECT);
                }
                break;
            }
            // Id 7 comes from btnDelete.
            case 7: {
                // vmOnClickDELETEFRAG
                androidxDatabindingViewDataBindingSafeUnboxVmNonNull = ((vm) != (null));
                if (androidxDatabindingViewDataBindingSafeUnboxVmNonNull) {
                    vm.onClick(com.bytedance.auto.lite.capture.record.ui.CaptureViewModel.ClickEvent.DELETE_FRAG);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.visibilitySwCam
        flag 1 (0x2L): vm.camIcon
        flag 2 (0x4L): vm.visibilityFaceBeauty
        flag 3 (0x8L): vm.draftList
        flag 4 (0x10L): vm.recDuration
        flag 5 (0x20L): vm.recFuncEnable
        flag 6 (0x40L): vm.visibilityRecProcess
        flag 7 (0x80L): vm.resBtnCapture
        flag 8 (0x100L): vm.visibilityCamBtnMode
        flag 9 (0x200L): vm.visibilityRecBtnSmart
        flag 10 (0x400L): vm.iconFaceBeauty
        flag 11 (0x800L): vm.captureMode
        flag 12 (0x1000L): vm.visibilityFaceBeautyMenu
        flag 13 (0x2000L): vm.textRecDuration
        flag 14 (0x4000L): vm.visibilityCamLoad
        flag 15 (0x8000L): vm
        flag 16 (0x10000L): null
    flag mapping end*/
}
