/*
 * Binds one suggestion card to a square item layout made of a background image, a source icon, a
 * title, a play icon and a card-wide click area. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later consumes those bits and pushes the
 * item's text and image URLs into the views. The two click listeners built in the constructor call
 * back into _internalCallbackOnClick, which reads the current fields at tap time and forwards them
 * to the ItemClick handler with the tapped view's id. Flag reads and writes are synchronized on
 * this instance, so setters and binding passes can interleave without losing bits.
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
 * Implementing OnClickListener.Listener lets the shared listener objects call back into this
 * binding, identified by the source id each was created with.
 */
public class HomeItemCategorySubSquareBindingPortImpl extends HomeItemCategorySubSquareBinding implements OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The card container has an id but no bound expression, so it is registered here to be
        // placed in slot 6 of the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_card_bg_container, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public HomeItemCategorySubSquareBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has seven slots: 0 is the root layout, 1 to 5 are the bound views,
        // and 6 is the card container registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeItemCategorySubSquareBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 1 background image, 5 play icon, 3 source icon, 2 title and 4 click area;
        // the arguments are in the superclass constructor's order, not in slot order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views, which leaves each view's tag
        // free for other code.
        this.ivCardBg.setTag(null);
        this.ivCardPlay.setTag(null);
        this.ivCardSource.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCardTitle.setTag(null);
        this.vCardItemClickPerformer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 1);
        // Forces a first binding pass, so the listeners are attached and the views reflect a null
        // item before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: bit 0x8 alone is enough, because executeBindings tests
                // it in both of its branches and so refreshes the item views and reattaches the
                // listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the position and click bits that executeBindings does
            // not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable by its BR id to the matching typed setter. Any other id returns false,
        // so the caller can tell the variable was not taken.
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.main.suggest.data.SuggestCard) variable);
        }
        else if (BR.position == variableId) {
            // The Integer is unboxed for setPosition, so a null value throws NullPointerException
            // here.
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
            // Bit 0x1 falls inside the 0x9 mask in executeBindings, so a new item redraws the
            // images, the title and the content description.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings. The position is read only when a click
            // arrives, so no view changes on this update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // As with position, the handler is read at tap time, so bit 0x4 causes no view work;
            // the flag is only cleared by the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing to react to: the local field count passed to super is 0, so no observable fields
        // are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBgUrl = null;
        java.lang.String topicText = null;
        java.lang.String itemSourceIcon = null;
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;

        // Mask 0x9 covers the item bit and the full-invalidate bit. For example, after only
        // setItem dirtyFlags is 0x1: 0x1 & 0x9 is nonzero, so the views update, while 0x1 & 0x8 is
        // zero, so the listeners are not reattached.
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
        // If the item is null, all three strings stay null: the title is cleared, both images get
        // a null URL, and the background still receives the default cover drawable in both of its
        // drawable arguments.
        if ((dirtyFlags & 0x9L) != 0) {

            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.ivCardBg, itemBgUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), null);
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.ivCardSource, itemSourceIcon, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTitle, topicText);

            // Below build SDK 4 the content description is skipped. Otherwise the title text
            // becomes the accessibility label of the click area.
            if(getBuildSdkInt() >= 4) {
                this.vCardItemClickPerformer.setContentDescription(topicText);
            }
        }
        // The listeners never change after construction, so they are attached only on a full
        // invalidate, which the constructor triggers at least once.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivCardPlay.setOnClickListener(mCallback25);
            this.vCardItemClickPerformer.setOnClickListener(mCallback24);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are copied into locals at tap time, so the handler sees the latest item and
        // position even if they changed after the last binding pass.
        switch(sourceId) {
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



                // A null ItemClick silently drops the tap.
                if (mClickJavaLangObjectNull) {
                    // Passing the view id lets one ItemClick handler tell a play tap from a card
                    // tap at the same position.
                    mClick.onClick(mPosition, com.bytedance.auto.lite20.main.R.id.iv_card_play, item);
                }
                break;
            }
            // Tap on the card-wide click area, forwarded the same way with that view's id.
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
