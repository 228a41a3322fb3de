/*
 * Binds one suggestion card to the vertical card layout: background image, source icon, title
 * text, play icon and a card-wide click area. The item, position and handler setters record their
 * value, set a dirty bit and request a rebind. executeBindings reads and clears those bits under a
 * lock and refreshes only the views the bits call for. Taps arrive through two listener objects
 * that call _internalCallbackOnClick with a source id. It looks up the current item, position and
 * ItemClick and reports which view was tapped.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.generated.callback.OnClickListener;

/**
 * The OnClickListener.Listener interface receives both views' clicks through one method, keyed by
 * the id each listener was built with.
 */
public class HomeItemCategorySubVerticalBindingImpl extends HomeItemCategorySubVerticalBinding implements OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so this stays null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Gives the card container slot 6 of the bindings array, because no expression on it would
        // otherwise earn it a slot.
        sViewsWithIds.put(R.id.cv_card_bg_container, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public HomeItemCategorySubVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: root at 0, the five bound views at 1 to 5 and the card container
        // at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeItemCategorySubVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes follow the layout's binding order (1 background, 2 title, 3 source
        // icon, 4 click area, 5 play icon), so the arguments are not listed in slot order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clearing these tags removes the lookup markers left for mapBindings, so code that reads
        // a view's tag later finds it empty.
        this.ivCardBg.setTag(null);
        this.ivCardPlay.setTag(null);
        this.ivCardSource.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCardTitle.setTag(null);
        this.vCardItemClickPerformer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 1);
        // Schedules the first pass, which attaches the listeners and shows the empty card state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment to 0x8 is enough, since that bit passes both checks in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, even bits that lead to no view change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A variable id this layout does not declare falls through to false, which leaves the
        // binding unchanged.
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.main.suggest.data.SuggestCard) variable);
        }
        else if (BR.position == variableId) {
            // Cast to Integer, then unboxed; passing null for the position throws
            // NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.bytedance.auto.lite.base.ui.ItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.bytedance.auto.lite20.main.suggest.data.SuggestCard Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only this bit, or a full invalidate, makes executeBindings reread the item's fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // executeBindings does not check 0x2; the click handler reads mPosition when the tap
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // The handler is also read at tap time, so bit 0x4 is simply cleared by the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed to super is 0), so this always
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing inside the lock means bits set by a concurrent setter survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        java.lang.String itemBgUrl = null;
        java.lang.String topicText = null;
        java.lang.String itemSourceIcon = null;

        // Mask 0x9 is the item bit plus the full-invalidate bit. For example, after setPosition
        // alone dirtyFlags is 0x2, and 0x2 & 0x9 is 0, so nothing in the card is redrawn.
        if ((dirtyFlags & 0x9L) != 0) {
            // read item
            if (item != null) {
                // read item.bgUrl
                itemBgUrl = item.getBgUrl();
                // read item.sourceIcon
                itemSourceIcon = item.getSourceIcon();
                // read item.topicText
                topicText = item.getTopicText();
            }
        }
        // A null item leaves every string null: the title is emptied, both images get a null URL,
        // and the background gets the default cover drawable in both drawable arguments.
        if ((dirtyFlags & 0x9L) != 0) {

            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.ivCardBg, itemBgUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), null);
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.ivCardSource, itemSourceIcon, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTitle, topicText);

            // The title is also set as the click area's content description, but only when the
            // build SDK level is at least 4.
            if(getBuildSdkInt() >= 4) {
                this.vCardItemClickPerformer.setContentDescription(topicText);
            }
        }
        // After construction only invalidateAll sets 0x8, so the same two listener objects are
        // reattached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivCardPlay.setOnClickListener(mCallback17);
            this.vCardItemClickPerformer.setOnClickListener(mCallback16);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading the fields here, not at bind time, means a tap reflects setters that have not
        // been bound yet.
        switch(sourceId) {
            // Play icon tap.
            case 2: {
                // localize variables for thread safety
                com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
                // mPosition
                int mPosition = this.mPosition;
                // mClick
                com.bytedance.auto.lite.base.ui.ItemClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick != null
                mClickJavaLangObjectNull = (mClick) != (null);



                // If no ItemClick is set, the tap does nothing.
                if (mClickJavaLangObjectNull) {
                    // The play icon's id goes to the handler so it can start playback for this
                    // position instead of opening the card.
                    mClick.onClick(mPosition, com.bytedance.auto.lite20.main.R.id.iv_card_play, item);
                }
                break;
            }
            // Card-wide click area tap, reported with that view's id.
            case 1: {
                // localize variables for thread safety
                com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
                // mPosition
                int mPosition = this.mPosition;
                // mClick
                com.bytedance.auto.lite.base.ui.ItemClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick != null
                mClickJavaLangObjectNull = (mClick) != (null);



                if (mClickJavaLangObjectNull) {
                    mClick.onClick(mPosition, com.bytedance.auto.lite20.main.R.id.v_card_item_click_performer, item);
                }
                break;
            }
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
