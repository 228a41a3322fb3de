/*
 * Binding for the category video card layout that maps its views and copies the item's logo URL,
 * title and subtitle into them. Setters store a variable, set its bit in mDirtyFlags and request a
 * rebind. executeBindings reads and clears the mask under the object lock and updates only what
 * those bits call for. A tap on the background image reaches _internalCallbackOnClick, which calls
 * the current ItemClick with the position, R.id.iv_card_bg and the item. The flag mapping comment
 * at the end lists the four bits.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.generated.callback.OnClickListener;

public class HomeItemCategoryVideoBindingPortImpl extends HomeItemCategoryVideoBinding implements com.bytedance.auto.lite20.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cv_card_bg_container has no expression but is mapped to slot 5. Slots 0 to 4 are the
        // root and the bound views.
        sViewsWithIds.put(R.id.cv_card_bg_container, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;

    public HomeItemCategoryVideoBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers indices 0 to 5: the root and five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeItemCategoryVideoBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives container 5, background 1, logo 2, subtitle 4 and title 3, in
        // its parameter order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The view tags are cleared once mapping has found the views. setRootTag links this
        // binding to the root view.
        this.ivCardBg.setTag(null);
        this.ivCardLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCardSubtitle.setTag(null);
        this.tvCardTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 on its own triggers every view update and the listener attachment, so it
                // replaces any pending bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any set bit, even bits that change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than item, position and click return false. A null position fails when it is
        // unboxed to int.
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.main.suggest.data.SuggestCard) variable);
        }
        else if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.bytedance.auto.lite.base.ui.ItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same steps: store the value, set its bit, notify observers, request
     * a rebind.
     */
    public void setItem(@Nullable com.bytedance.auto.lite20.main.suggest.data.SuggestCard Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * No branch in executeBindings tests 0x2, so position is only used by the click callback.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives no view. The handler is looked up when the click arrives.
     */
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a concurrent setter's bit for the next pass
            // instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTvCardTitle = null;
        java.lang.String itemFgUrl = null;
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        java.lang.String itemSubTitle = null;

        // 0x9 combines item 0x1 and full bind 0x8. For example, dirty 0x4 from setClick gives 0x4
        // & 0x9 = 0, so the texts are left alone.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item the strings stay null, which clears the texts and passes a null
                // logo URL.
                if (item != null) {
                    // read item.fgUrl
                    itemFgUrl = item.getFgUrl();
                    // read item.title
                    javaLangStringTvCardTitle = item.getTitle();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The background image takes the title as its content description.
            if (getBuildSdkInt() >= 4) {
                this.ivCardBg.setContentDescription(javaLangStringTvCardTitle);
            }
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.ivCardLogo, itemFgUrl, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardSubtitle, itemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTitle, javaLangStringTvCardTitle);
        }
        // The listener is set only when bit 0x8 is present, that is, after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivCardBg.setOnClickListener(mCallback11);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        // position
        int position = mPosition;

        // localize variables for thread safety
        // Click
        com.bytedance.auto.lite.base.ui.ItemClick click = mClick;
        // Click != null
        boolean clickJavaLangObjectNull = false;



        // mClick is read at tap time, and a null handler makes the tap do nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            // Only one callback exists, so sourceId goes unused. The handler receives the
            // background image's id.
            click.onClick(position, R.id.iv_card_bg, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
