/*
 * Binds one square card in the home category list. It maps seven views, keeps a SuggestCard, its
 * list position and an ItemClick handler, and pushes card data into the views on each pass.
 * Setters record what changed as a bit in mDirtyFlags and request a rebind, and executeBindings
 * uses those bits to choose which views to update. Two click callbacks, created in the constructor
 * and attached on the first full pass, send taps on the click area and play icon to
 * _internalCallbackOnClick, which forwards them to the handler.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard;
import com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt;

public class HomeItemCategorySubSquareBindingImpl extends HomeItemCategorySubSquareBinding implements com.bytedance.auto.lite20.main.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the container is found by id, at slot 6; slots 1 to 5 are the tagged views with
        // binding expressions, and slot 0 is the root.
        sViewsWithIds.put(R.id.cv_card_bg_container, 6);
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;

    public HomeItemCategorySubSquareBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array length: root plus six child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HomeItemCategorySubSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: container 6, background 1, play 5, source 3, title 2, click area 4.
        super(bindingComponent, root, 0
                , (CardView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[4]
        );
        this.ivCardBg.setTag(null);
        this.ivCardPlay.setTag(null);
        this.ivCardSource.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCardTitle.setTag(null);
        this.vCardItemClickPerformer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.bytedance.auto.lite20.main.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.bytedance.auto.lite20.main.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClick(ItemClick click) {
        this.mClick = click;
        synchronized (this) {
            // No view update tests bit 0x4, because the handler is read only when a tap happens;
            // the pass just clears it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setItem(SuggestCard item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x1 is inside the 0x9 mask: flags 0x1 give 0x1 & 0x9 = 0x1, so images and title
            // reload, while 0x1 & 0x8 = 0 leaves the listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.main.suggest.data.SuggestCard) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.click == variableId) {
            setClick((com.bytedance.auto.lite.base.ui.ItemClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changing the same SuggestCard in place is not picked up until
        // setItem or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setter running during the
            // pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        java.lang.String itemTopicText = null;
        java.lang.String itemBgUrl = null;
        java.lang.String itemSourceIcon = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item all three strings stay null, and the views below still receive
                // those nulls rather than being skipped.
                if (item != null) {
                    // read item.bgUrl
                    itemBgUrl = item.getBgUrl();
                    // read item.sourceIcon
                    itemSourceIcon = item.getSourceIcon();
                    // read item.topicText
                    itemTopicText = item.getTopicText();
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // The background gets the default cover drawable for both drawable arguments; the
            // source icon passes null for them.
            BindingAdapterKt.bindImageUrl(this.ivCardBg, itemBgUrl, AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), null);
            BindingAdapterKt.bindImageUrl(this.ivCardSource, itemSourceIcon, null, null, null);
            TextViewBindingAdapter.setText(this.tvCardTitle, itemTopicText);
            // The title also becomes the click area's content description, applied only when the
            // build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.vCardItemClickPerformer.setContentDescription(itemTopicText);
            }
        }
        // Only full invalidation (0x8) attaches listeners; the callbacks never change, so partial
        // passes leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivCardPlay.setOnClickListener(mCallback13);
            this.vCardItemClickPerformer.setOnClickListener(mCallback12);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
                int position = mPosition;
                com.bytedance.auto.lite.base.ui.ItemClick click = mClick;
                if (click != null) {
                    click.onClick(position, R.id.v_card_item_click_performer, item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
                int position = mPosition;
                com.bytedance.auto.lite.base.ui.ItemClick click = mClick;
                if (click != null) {
                    click.onClick(position, R.id.iv_card_play, item);
                }
                break;
            }
        }
    }
}
