/*
 * Keeps an album screen's views in step with an AlbumViewModel and sends taps on six of those
 * views back to it. The constructor collects the bound views from the root, creates six click
 * listeners and calls invalidateAll. mDirtyFlags is a bit mask of what changed: bits 0 to 16 each
 * stand for one LiveData on the view model, bit 17 (0x20000) for the view model itself and bit 18
 * (0x40000) for a full refresh. setVm and onFieldChange set bits and ask for a rebind.
 * executeBindings then takes and clears the mask under the lock, re-reads and re-observes each
 * LiveData whose bit, bit 17 or bit 18 is set, and writes the values into the views. Taps come
 * back through _internalCallbackOnClick with a source id from 1 to 6, and each id is routed to one
 * view model method.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite.capture.BR;

/**
 * The warning suppression covers the casts in onFieldChange, where the observed Object is cast to
 * a parameterised LiveData type that cannot be checked at run time.
 */
@SuppressWarnings("unchecked")
public class FragmentAlbumBindingImpl extends FragmentAlbumBinding implements com.bytedance.auto.lite.capture.generated.callback.OnClickListener.Listener {

    /**
     * Null here means the layout has no included layouts, so mapBindings finds no nested bindings
     * to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null here means mapBindings finds every view through its binding tag alone. No view is
     * picked up by id, so bindings[0..15] holds only tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener wraps this binding and a fixed source id that _internalCallbackOnClick
     * switches on. The number in a field's name is not its id: mCallback10 has id 1 and
     * mCallback15 has id 6.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    // General
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and fills a 16-slot array, indices 0 to 15, with the
     * tagged views. Slot 0 is the root ConstraintLayout and the others are the child views handed
     * to the superclass.
     */
    public FragmentAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass receives 17 as the number of observable local fields, one for each slot id 0
     * to 16 used by updateLiveDataRegistration and onFieldChange. If a LiveData is added, this
     * count, the onFieldChange switch and the bit layout of mDirtyFlags must all grow together.
     * The views are passed in the superclass's parameter order, which is why the array indices are
     * out of sequence.
     */
    private FragmentAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 17
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags removes the markers that mapBindings used to find each view, so they
        // cannot clash with later lookups. setRootTag then stores this binding on the root so it
        // can be found again from the view.
        this.btnConfirm.setTag(null);
        this.btnEditEnd.setTag(null);
        this.btnEditSelect.setTag(null);
        this.btnEditStart.setTag(null);
        this.btnLogin.setTag(null);
        this.gBtnEdit.setTag(null);
        this.gStorage.setTag(null);
        this.gTip.setTag(null);
        this.ivAlbumTip.setTag(null);
        this.ivExport.setTag(null);
        // The root layout itself is slot 0. It is held only here and has no binding expression of
        // its own.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbMem.setTag(null);
        this.rv.setTag(null);
        this.tvAlbumTip.setTag(null);
        this.tvMemContent.setTag(null);
        this.tvMemRatio.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 6);
        // The ids match views as executeBindings attaches them: 1 btnLogin, 2 btnEditEnd, 3
        // btnEditSelect, 4 ivExport, 5 btnEditStart, 6 btnConfirm.
        mCallback11 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 5);
        mCallback10 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts at -1L with every bit set. invalidateAll replaces that with 0x40000
        // and schedules the first executeBindings, which reads all values and also attaches the
        // click listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x40000 rather than OR-ing it in. Nothing is lost by this, because every mask tested
     * in executeBindings includes 0x40000, so this one bit refreshes all 17 values and the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set. executeBindings sets the mask to 0, so this turns
     * false only after a pass has started with no newer change arriving.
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
     * Only BR.vm is accepted. For any other id the method returns false so the caller knows this
     * layout has no such variable. A non-null object of the wrong type for vm throws
     * ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite.capture.album.ui.list.AlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 17 (0x20000). Every LiveData mask includes it, so a new view model makes the next
     * pass re-read and re-observe all 17 values. The click listeners are not re-attached, since
     * they read mVm only when tapped. With a null view model each value falls back to null, 0 or
     * false; for example each Integer visibility becomes setVisibility(0), which is View.VISIBLE.
     */
    @Override
    public void setVm(@Nullable com.bytedance.auto.lite.capture.album.ui.list.AlbumViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells anyone observing this binding that its vm property changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Called when the LiveData observed in slot localFieldId emits. Slot n maps to dirty bit 1L <<
     * n; for example slot 3 sets 0x8. A true return tells the base class to schedule
     * executeBindings, and an unknown slot returns false without scheduling anything.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTextBtnSelect((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmVisibilityBtnConfirm((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmTextBtnConfirm((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmVisibilityGroupStorage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmDrawableIvTip((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmVisibilityBtnEditStart((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmVisibilityGroupTip((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmEnabledBtnConfirm((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmProgressStorage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeVmVisibilityBtnLogin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeVmProgressDrawableStorage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeVmTextTvTip((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmTextStorageRatio((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeVmTextStorage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmEnableStorageRatio((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeVmVisibilityAlbumList((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeVmVisibilityBtnEditEnd((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with BR._all, the only id that marks a value dirty; any other
     * fieldId is ignored and returns false. Bit 0 (0x1) later drives btnEditSelect's text.
     */
    private boolean onChangeVmTextBtnSelect(androidx.lifecycle.LiveData<java.lang.String> VmTextBtnSelect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) later drives btnConfirm's visibility.
     */
    private boolean onChangeVmVisibilityBtnConfirm(androidx.lifecycle.LiveData<java.lang.Integer> VmVisibilityBtnConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) later drives btnConfirm's text.
     */
    private boolean onChangeVmTextBtnConfirm(androidx.lifecycle.MutableLiveData<java.lang.String> VmTextBtnConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) later drives the visibility of the gStorage group rather than a single view.
     */
    private boolean onChangeVmVisibilityGroupStorage(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmVisibilityGroupStorage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) later drives the image resource of ivAlbumTip through imageSrcRes.
     */
    private boolean onChangeVmDrawableIvTip(androidx.lifecycle.LiveData<java.lang.Integer> VmDrawableIvTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) later drives btnEditStart's visibility.
     */
    private boolean onChangeVmVisibilityBtnEditStart(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmVisibilityBtnEditStart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) later drives the visibility of the gTip group.
     */
    private boolean onChangeVmVisibilityGroupTip(androidx.lifecycle.LiveData<java.lang.Integer> VmVisibilityGroupTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) later drives whether btnConfirm is enabled.
     */
    private boolean onChangeVmEnabledBtnConfirm(androidx.lifecycle.LiveData<java.lang.Boolean> VmEnabledBtnConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) later drives pbMem's progress value.
     */
    private boolean onChangeVmProgressStorage(androidx.lifecycle.LiveData<java.lang.Integer> VmProgressStorage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) later drives btnLogin's visibility.
     */
    private boolean onChangeVmVisibilityBtnLogin(androidx.lifecycle.LiveData<java.lang.Integer> VmVisibilityBtnLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) later drives pbMem's drawable through progressDrawable, separately from its
     * progress value in bit 8.
     */
    private boolean onChangeVmProgressDrawableStorage(androidx.lifecycle.LiveData<java.lang.Integer> VmProgressDrawableStorage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) later drives tvAlbumTip's text.
     */
    private boolean onChangeVmTextTvTip(androidx.lifecycle.LiveData<java.lang.String> VmTextTvTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000) later drives tvMemRatio's text.
     */
    private boolean onChangeVmTextStorageRatio(androidx.lifecycle.LiveData<java.lang.String> VmTextStorageRatio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000) later drives tvMemContent's text.
     */
    private boolean onChangeVmTextStorage(androidx.lifecycle.LiveData<java.lang.String> VmTextStorage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) later drives whether tvMemRatio is enabled. This is independent of its text
     * in bit 12.
     */
    private boolean onChangeVmEnableStorageRatio(androidx.lifecycle.LiveData<java.lang.Boolean> VmEnableStorageRatio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000) later drives the RecyclerView rv's visibility.
     */
    private boolean onChangeVmVisibilityAlbumList(androidx.lifecycle.LiveData<java.lang.Integer> VmVisibilityAlbumList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) later drives the gBtnEdit group's visibility, not btnEditEnd directly.
     */
    private boolean onChangeVmVisibilityBtnEditEnd(androidx.lifecycle.LiveData<java.lang.Integer> VmVisibilityBtnEditEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads every value whose bit is set, then it writes those values
     * into the views. Each part is keyed by a mask of its own bit plus 0x60000 (the vm bit and the
     * full-refresh bit).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null, 0, false) are what the views receive when the view model or one of
        // its LiveData is null.
        java.lang.String vmTextBtnSelectGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmTextBtnSelect = null;
        int vmVisibilityBtnConfirmViewVISIBLEViewGONE = 0;
        java.lang.Integer vmVisibilityBtnConfirmGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilityBtnConfirm = null;
        int vmVisibilityGroupStorageViewVISIBLEViewGONE = 0;
        java.lang.Integer vmVisibilityGroupStorageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmVisibilityGroupStorage = null;
        java.lang.String vmTextBtnConfirmGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTextBtnConfirm = null;
        int safeUnboxVmDrawableIvTipGetValue = 0;
        java.lang.Integer vmDrawableIvTipGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmDrawableIvTip = null;
        int vmVisibilityGroupTipViewVISIBLEViewGONE = 0;
        java.lang.Integer vmVisibilityGroupTipGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilityGroupTip = null;
        int vmVisibilityBtnEditStartViewVISIBLEViewGONE = 0;
        java.lang.Integer vmVisibilityBtnEditStartGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmVisibilityBtnEditStart = null;
        boolean safeUnboxVmEnabledBtnConfirmGetValue = false;
        java.lang.Boolean vmEnabledBtnConfirmGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEnabledBtnConfirm = null;
        int safeUnboxVmProgressStorageGetValue = 0;
        java.lang.Integer vmProgressStorageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmProgressStorage = null;
        int vmVisibilityBtnLoginViewVISIBLEViewGONE = 0;
        java.lang.Integer vmVisibilityBtnLoginGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilityBtnLogin = null;
        int safeUnboxVmProgressDrawableStorageGetValue = 0;
        java.lang.Integer vmProgressDrawableStorageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmProgressDrawableStorage = null;
        java.lang.String tvAlbumTiptvTipTextTvTipGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> tvAlbumTiptvTipTextTvTip = null;
        java.lang.String tvMemRatioenableStorageRatioTextStorageRatioGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> tvMemRatioenableStorageRatioTextStorageRatio = null;
        java.lang.String tvMemContentTextStorageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> tvMemContentTextStorage = null;
        boolean safeUnboxVmEnableStorageRatioGetValue = false;
        java.lang.Boolean vmEnableStorageRatioGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEnableStorageRatio = null;
        int vmVisibilityAlbumListViewVISIBLEViewGONE = 0;
        java.lang.Integer vmVisibilityAlbumListGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilityAlbumList = null;
        int vmVisibilityBtnEditEndViewVISIBLEViewGONE = 0;
        java.lang.Integer vmVisibilityBtnEditEndGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmVisibilityBtnEditEnd = null;
        // The view model is read once, so the whole pass works on one object even if setVm runs
        // meanwhile.
        com.bytedance.auto.lite.capture.album.ui.list.AlbumViewModel vm = mVm;

        // 0x60001 is bit 0 (0x1), bit 17 (0x20000) and bit 18 (0x40000). The block runs when
        // textBtnSelect emitted, the view model changed or a full refresh was asked for.
        if ((dirtyFlags & 0x60001L) != 0) {

                if (vm != null) {
                    // read vm.textBtnSelect
                    vmTextBtnSelect = vm.getTextBtnSelect();
                }
                // Registering in slot 0 routes later emissions to onFieldChange case 0. Passing
                // null removes the observer of the previous LiveData, so a replaced or missing
                // view model stops driving this view.
                updateLiveDataRegistration(0, vmTextBtnSelect);


                if (vmTextBtnSelect != null) {
                    // read vm.textBtnSelect.getValue()
                    vmTextBtnSelectGetValue = vmTextBtnSelect.getValue();
                }
        }
        // Visibility values go through safeUnbox, so a null Integer becomes 0, which setVisibility
        // reads as View.VISIBLE.
        if ((dirtyFlags & 0x60002L) != 0) {

                if (vm != null) {
                    // read vm.visibilityBtnConfirm
                    vmVisibilityBtnConfirm = vm.getVisibilityBtnConfirm();
                }
                updateLiveDataRegistration(1, vmVisibilityBtnConfirm);


                if (vmVisibilityBtnConfirm != null) {
                    // read vm.visibilityBtnConfirm.getValue()
                    vmVisibilityBtnConfirmGetValue = vmVisibilityBtnConfirm.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.visibilityBtnConfirm.getValue())
                vmVisibilityBtnConfirmViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityBtnConfirmGetValue);
        }
        // Text values stay nullable and are passed to setText unconverted.
        if ((dirtyFlags & 0x60004L) != 0) {

                if (vm != null) {
                    // read vm.textBtnConfirm
                    vmTextBtnConfirm = vm.getTextBtnConfirm();
                }
                updateLiveDataRegistration(2, vmTextBtnConfirm);


                if (vmTextBtnConfirm != null) {
                    // read vm.textBtnConfirm.getValue()
                    vmTextBtnConfirmGetValue = vmTextBtnConfirm.getValue();
                }
        }
        if ((dirtyFlags & 0x60008L) != 0) {

                if (vm != null) {
                    // read vm.visibilityGroupStorage
                    vmVisibilityGroupStorage = vm.getVisibilityGroupStorage();
                }
                updateLiveDataRegistration(3, vmVisibilityGroupStorage);


                if (vmVisibilityGroupStorage != null) {
                    // read vm.visibilityGroupStorage.getValue()
                    vmVisibilityGroupStorageGetValue = vmVisibilityGroupStorage.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.visibilityGroupStorage.getValue())
                vmVisibilityGroupStorageViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityGroupStorageGetValue);
        }
        // A null drawable value unboxes to 0 before it reaches imageSrcRes.
        if ((dirtyFlags & 0x60010L) != 0) {

                if (vm != null) {
                    // read vm.drawableIvTip
                    vmDrawableIvTip = vm.getDrawableIvTip();
                }
                updateLiveDataRegistration(4, vmDrawableIvTip);


                if (vmDrawableIvTip != null) {
                    // read vm.drawableIvTip.getValue()
                    vmDrawableIvTipGetValue = vmDrawableIvTip.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.drawableIvTip.getValue())
                safeUnboxVmDrawableIvTipGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmDrawableIvTipGetValue);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

                if (vm != null) {
                    // read vm.visibilityBtnEditStart
                    vmVisibilityBtnEditStart = vm.getVisibilityBtnEditStart();
                }
                updateLiveDataRegistration(5, vmVisibilityBtnEditStart);


                if (vmVisibilityBtnEditStart != null) {
                    // read vm.visibilityBtnEditStart.getValue()
                    vmVisibilityBtnEditStartGetValue = vmVisibilityBtnEditStart.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.visibilityBtnEditStart.getValue())
                vmVisibilityBtnEditStartViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityBtnEditStartGetValue);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

                if (vm != null) {
                    // read vm.visibilityGroupTip
                    vmVisibilityGroupTip = vm.getVisibilityGroupTip();
                }
                updateLiveDataRegistration(6, vmVisibilityGroupTip);


                if (vmVisibilityGroupTip != null) {
                    // read vm.visibilityGroupTip.getValue()
                    vmVisibilityGroupTipGetValue = vmVisibilityGroupTip.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.visibilityGroupTip.getValue())
                vmVisibilityGroupTipViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityGroupTipGetValue);
        }
        // A null Boolean unboxes to false, so btnConfirm is disabled until a value arrives.
        if ((dirtyFlags & 0x60080L) != 0) {

                if (vm != null) {
                    // read vm.enabledBtnConfirm
                    vmEnabledBtnConfirm = vm.getEnabledBtnConfirm();
                }
                updateLiveDataRegistration(7, vmEnabledBtnConfirm);


                if (vmEnabledBtnConfirm != null) {
                    // read vm.enabledBtnConfirm.getValue()
                    vmEnabledBtnConfirmGetValue = vmEnabledBtnConfirm.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enabledBtnConfirm.getValue())
                safeUnboxVmEnabledBtnConfirmGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnabledBtnConfirmGetValue);
        }
        // A null progress unboxes to 0, so pbMem shows no progress until a value arrives.
        if ((dirtyFlags & 0x60100L) != 0) {

                if (vm != null) {
                    // read vm.progressStorage
                    vmProgressStorage = vm.getProgressStorage();
                }
                updateLiveDataRegistration(8, vmProgressStorage);


                if (vmProgressStorage != null) {
                    // read vm.progressStorage.getValue()
                    vmProgressStorageGetValue = vmProgressStorage.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressStorage.getValue())
                safeUnboxVmProgressStorageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressStorageGetValue);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

                if (vm != null) {
                    // read vm.visibilityBtnLogin
                    vmVisibilityBtnLogin = vm.getVisibilityBtnLogin();
                }
                updateLiveDataRegistration(9, vmVisibilityBtnLogin);


                if (vmVisibilityBtnLogin != null) {
                    // read vm.visibilityBtnLogin.getValue()
                    vmVisibilityBtnLoginGetValue = vmVisibilityBtnLogin.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.visibilityBtnLogin.getValue())
                vmVisibilityBtnLoginViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityBtnLoginGetValue);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

                if (vm != null) {
                    // read vm.progressDrawableStorage
                    vmProgressDrawableStorage = vm.getProgressDrawableStorage();
                }
                updateLiveDataRegistration(10, vmProgressDrawableStorage);


                if (vmProgressDrawableStorage != null) {
                    // read vm.progressDrawableStorage.getValue()
                    vmProgressDrawableStorageGetValue = vmProgressDrawableStorage.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressDrawableStorage.getValue())
                safeUnboxVmProgressDrawableStorageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressDrawableStorageGetValue);
        }
        // Slot 11 holds textTvTip. The local's name carries the target view as well, but the value
        // comes only from vm.getTextTvTip().
        if ((dirtyFlags & 0x60800L) != 0) {

                if (vm != null) {
                    // read vm.textTvTip
                    tvAlbumTiptvTipTextTvTip = vm.getTextTvTip();
                }
                updateLiveDataRegistration(11, tvAlbumTiptvTipTextTvTip);


                if (tvAlbumTiptvTipTextTvTip != null) {
                    // read vm.textTvTip.getValue()
                    tvAlbumTiptvTipTextTvTipGetValue = tvAlbumTiptvTipTextTvTip.getValue();
                }
        }
        // 0x61000 is bit 12 (0x1000) plus 0x60000. Only a textStorageRatio emission, a new view
        // model or a full refresh re-reads it.
        if ((dirtyFlags & 0x61000L) != 0) {

                if (vm != null) {
                    // read vm.textStorageRatio
                    tvMemRatioenableStorageRatioTextStorageRatio = vm.getTextStorageRatio();
                }
                updateLiveDataRegistration(12, tvMemRatioenableStorageRatioTextStorageRatio);


                if (tvMemRatioenableStorageRatioTextStorageRatio != null) {
                    // read vm.textStorageRatio.getValue()
                    tvMemRatioenableStorageRatioTextStorageRatioGetValue = tvMemRatioenableStorageRatioTextStorageRatio.getValue();
                }
        }
        if ((dirtyFlags & 0x62000L) != 0) {

                if (vm != null) {
                    // read vm.textStorage
                    tvMemContentTextStorage = vm.getTextStorage();
                }
                updateLiveDataRegistration(13, tvMemContentTextStorage);


                if (tvMemContentTextStorage != null) {
                    // read vm.textStorage.getValue()
                    tvMemContentTextStorageGetValue = tvMemContentTextStorage.getValue();
                }
        }
        // enableStorageRatio is read on its own mask, 0x64000, so it can change without touching
        // tvMemRatio's text.
        if ((dirtyFlags & 0x64000L) != 0) {

                if (vm != null) {
                    // read vm.enableStorageRatio
                    vmEnableStorageRatio = vm.getEnableStorageRatio();
                }
                updateLiveDataRegistration(14, vmEnableStorageRatio);


                if (vmEnableStorageRatio != null) {
                    // read vm.enableStorageRatio.getValue()
                    vmEnableStorageRatioGetValue = vmEnableStorageRatio.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enableStorageRatio.getValue())
                safeUnboxVmEnableStorageRatioGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableStorageRatioGetValue);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

                if (vm != null) {
                    // read vm.visibilityAlbumList
                    vmVisibilityAlbumList = vm.getVisibilityAlbumList();
                }
                updateLiveDataRegistration(15, vmVisibilityAlbumList);


                if (vmVisibilityAlbumList != null) {
                    // read vm.visibilityAlbumList.getValue()
                    vmVisibilityAlbumListGetValue = vmVisibilityAlbumList.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.visibilityAlbumList.getValue())
                vmVisibilityAlbumListViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityAlbumListGetValue);
        }
        // 0x70000 is bit 16 (0x10000) plus 0x60000. It is the highest LiveData bit, just below the
        // vm bit.
        if ((dirtyFlags & 0x70000L) != 0) {

                if (vm != null) {
                    // read vm.visibilityBtnEditEnd
                    vmVisibilityBtnEditEnd = vm.getVisibilityBtnEditEnd();
                }
                updateLiveDataRegistration(16, vmVisibilityBtnEditEnd);


                if (vmVisibilityBtnEditEnd != null) {
                    // read vm.visibilityBtnEditEnd.getValue()
                    vmVisibilityBtnEditEndGetValue = vmVisibilityBtnEditEnd.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.visibilityBtnEditEnd.getValue())
                vmVisibilityBtnEditEndViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibilityBtnEditEndGetValue);
        }
        // The write phase starts here. Each view property is set only when its own mask matches,
        // so one emission writes just one property plus nothing else.
        if ((dirtyFlags & 0x60080L) != 0) {

            this.btnConfirm.setEnabled(safeUnboxVmEnabledBtnConfirmGetValue);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnConfirm, vmTextBtnConfirmGetValue);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            this.btnConfirm.setVisibility(vmVisibilityBtnConfirmViewVISIBLEViewGONE);
        }
        // Only the full-refresh bit attaches the listeners, so this runs on the first pass and
        // after each invalidateAll but not on setVm. The listeners look up mVm at tap time, so
        // they keep working after the view model is replaced.
        if ((dirtyFlags & 0x40000L) != 0) {

            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnConfirm, this.mCallback15);
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnEditEnd, this.mCallback11);
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnEditSelect, this.mCallback12);
            // btnEditStart gets mCallback14 (id 5) and btnEditEnd gets mCallback11 (id 2). Both
            // ids call changeMode on the view model.
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnEditStart, this.mCallback14);
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnLogin, this.mCallback10);
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.ivExport, this.mCallback13);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnEditSelect, vmTextBtnSelectGetValue);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            this.btnEditStart.setVisibility(vmVisibilityBtnEditStartViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            this.btnLogin.setVisibility(vmVisibilityBtnLoginViewVISIBLEViewGONE);
        }
        // The gBtnEdit group takes its visibility from visibilityBtnEditEnd, so every view in that
        // group shows or hides together.
        if ((dirtyFlags & 0x70000L) != 0) {

            this.gBtnEdit.setVisibility(vmVisibilityBtnEditEndViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            this.gStorage.setVisibility(vmVisibilityGroupStorageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            this.gTip.setVisibility(vmVisibilityGroupTipViewVISIBLEViewGONE);
        }
        // When drawableIvTip is null or the view model is missing, imageSrcRes receives 0.
        if ((dirtyFlags & 0x60010L) != 0) {

            com.bytedance.auto.lite.capture.common.BindingAdapterKt.imageSrcRes(this.ivAlbumTip, safeUnboxVmDrawableIvTipGetValue);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            this.pbMem.setProgress(safeUnboxVmProgressStorageGetValue);
        }
        // progressDrawable receives 0 when progressDrawableStorage is null or the view model is
        // missing.
        if ((dirtyFlags & 0x60400L) != 0) {

            com.bytedance.auto.lite.capture.common.BindingAdapterKt.progressDrawable(this.pbMem, safeUnboxVmProgressDrawableStorageGetValue);
        }
        // A null visibilityAlbumList shows rv, because it unboxes to 0 (View.VISIBLE).
        if ((dirtyFlags & 0x68000L) != 0) {

            this.rv.setVisibility(vmVisibilityAlbumListViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumTip, tvAlbumTiptvTipTextTvTipGetValue);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemContent, tvMemContentTextStorageGetValue);
        }
        // tvMemRatio's enabled state is set before its text, and each has its own mask.
        if ((dirtyFlags & 0x64000L) != 0) {

            this.tvMemRatio.setEnabled(safeUnboxVmEnableStorageRatioGetValue);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemRatio, tvMemRatioenableStorageRatioTextStorageRatioGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the listeners built in the constructor. An id outside 1 to 6 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // The view model is read at tap time, and a tap is ignored while it is null rather
                // than throwing.
                com.bytedance.auto.lite.capture.album.ui.list.AlbumViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.login();
                }
                break;
            }
            // Id 2 comes from btnEditEnd and calls the same changeMode as id 5 from btnEditStart.
            case 2: {
                com.bytedance.auto.lite.capture.album.ui.list.AlbumViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.changeMode();
                }
                break;
            }
            // Id 3 comes from btnEditSelect.
            case 3: {
                com.bytedance.auto.lite.capture.album.ui.list.AlbumViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.changeItemSelect();
                }
                break;
            }
            // Id 4 comes from ivExport.
            case 4: {
                com.bytedance.auto.lite.capture.album.ui.list.AlbumViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.export();
                }
                break;
            }
            // Id 5 comes from btnEditStart.
            case 5: {
                com.bytedance.auto.lite.capture.album.ui.list.AlbumViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.changeMode();
                }
                break;
            }
            // Id 6 comes from btnConfirm, whose enabled state and visibility are bound to
            // enabledBtnConfirm and visibilityBtnConfirm.
            case 6: {
                com.bytedance.auto.lite.capture.album.ui.list.AlbumViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.handleSelectedMaterial();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.textBtnSelect
        flag 1 (0x2L): vm.visibilityBtnConfirm
        flag 2 (0x4L): vm.textBtnConfirm
        flag 3 (0x8L): vm.visibilityGroupStorage
        flag 4 (0x10L): vm.drawableIvTip
        flag 5 (0x20L): vm.visibilityBtnEditStart
        flag 6 (0x40L): vm.visibilityGroupTip
        flag 7 (0x80L): vm.enabledBtnConfirm
        flag 8 (0x100L): vm.progressStorage
        flag 9 (0x200L): vm.visibilityBtnLogin
        flag 10 (0x400L): vm.progressDrawableStorage
        flag 11 (0x800L): vm.textTvTip
        flag 12 (0x1000L): vm.textStorageRatio
        flag 13 (0x2000L): vm.textStorage
        flag 14 (0x4000L): vm.enableStorageRatio
        flag 15 (0x8000L): vm.visibilityAlbumList
        flag 16 (0x10000L): vm.visibilityBtnEditEnd
        flag 17 (0x20000L): vm
        flag 18 (0x40000L): null
    flag mapping end*/
}
