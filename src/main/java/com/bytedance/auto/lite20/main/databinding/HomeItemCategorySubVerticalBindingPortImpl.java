/*
 * Binds one suggestion card to the vertical card layout through five bound views: background
 * image, title, source icon, a card-wide click area and a play icon. Calling setItem, setPosition
 * or setClick stores the value, sets a bit in mDirtyFlags and asks for a rebind. The next
 * executeBindings pass takes and clears all the bits at once and updates views only for the item
 * bit or a full invalidate. Clicks reach _internalCallbackOnClick through two listener objects
 * tagged with source ids, and each click is handed to the current ItemClick together with the id
 * of the tapped view.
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
 * Receiving clicks through OnClickListener.Listener keeps one dispatch method for both clickable
 * views.
 */
public class HomeItemCategorySubVerticalBindingPortImpl extends HomeItemCategorySubVerticalBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The card container is placed in slot 6 by its id alone; it carries no bound expression.
        sViewsWithIds.put(R.id.cv_card_bg_container, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public HomeItemCategorySubVerticalBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven binding slots: 0 root, 1 to 5 the bound views, 6 the id-only card container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeItemCategorySubVerticalBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers are 1 background, 2 title, 3 source icon, 4 click area and 5 play icon,
        // passed in the order the superclass constructor expects.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // The tags set for mapBindings' lookup are cleared once the views are found.
        this.ivCardBg.setTag(null);
        this.ivCardPlay.setTag(null);
        this.ivCardSource.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCardTitle.setTag(null);
        this.vCardItemClickPerformer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 2);
        mCallback22 = new OnClickListener(this, 1);
        // Triggers the initial pass, which attaches the listeners even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 suffices, because executeBindings treats it as a request for
                // both the item views and the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit returns true, including bits for position or click, which change no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id to one of three setters and reports false for any other id.
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.main.suggest.data.SuggestCard) variable);
        }
        else if (BR.position == variableId) {
            // Unboxing happens on this call, so a null position throws NullPointerException.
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
            // The item bit is one of the two bits that make executeBindings rebind the image,
            // title and description views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position changes leave the views alone; bit 0x2 matters only to hasPendingBindings
            // until the next pass clears it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No view depends on the handler at bind time, so bit 0x4 leads to no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked observable fields there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a setter running during this
        // pass keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        java.lang.String itemBgUrl = null;
        java.lang.String topicText = null;
        java.lang.String itemSourceIcon = null;

        // The 0x9 test passes for the item bit or the full-invalidate bit. For example, the
        // constructor leaves 0x8, and 0x8 & 0x9 is 8, so the first pass reads the item, which may
        // still be null.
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
        // With no item, the getters are skipped and the nulls flow through: the title is cleared
        // and the background falls back to the default cover drawable given in both drawable
        // arguments.
        if ((dirtyFlags & 0x9L) != 0) {

            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.ivCardBg, itemBgUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), null);
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.ivCardSource, itemSourceIcon, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTitle, topicText);

            // On build SDK 4 and up the click area takes the title as its content description, so
            // accessibility services can announce the card.
            if(getBuildSdkInt() >= 4) {
                this.vCardItemClickPerformer.setContentDescription(topicText);
            }
        }
        // Listener attachment depends only on 0x8, so item updates never rebind the listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivCardPlay.setOnClickListener(mCallback23);
            this.vCardItemClickPerformer.setOnClickListener(mCallback22);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Item, position and handler are read here, when the tap happens, not when the views were
        // last bound.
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



                // A tap with no ItemClick set is dropped.
                if (mClickJavaLangObjectNull) {
                    // The handler gets the position, the play icon's id and the current item, so
                    // one handler serves both clickable views.
                    mClick.onClick(mPosition, com.bytedance.auto.lite20.main.R.id.iv_card_play, item);
                }
                break;
            }
            // Card-wide click area tap, passed on with the click area's id.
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
