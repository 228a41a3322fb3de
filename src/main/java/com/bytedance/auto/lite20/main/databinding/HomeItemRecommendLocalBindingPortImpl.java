/*
 * Binds a SuggestCard to the portrait local-news card. The title and subtitle fill their text
 * views, and the background URL loads into the background image, with the default cover drawable
 * passed in both drawable arguments. The title also becomes the content description of the
 * click-performer view. There are two tap targets: the click-performer view reports source 1 and
 * the location row reports source 2, and _internalCallbackOnClick turns each into an ItemClick
 * call carrying the matching view id. Setters mark dirty bits under the lock and request a rebind.
 * executeBindings copies and clears the bits, rebinds text and image when the item changes, and
 * attaches listeners only on a full rebind.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.generated.callback.OnClickListener;
import com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt;

/**
 * Portrait variant of the local-news card binding (layout-port); the views and bindings are the same as
 * the landscape one.
 */
public class HomeItemRecommendLocalBindingPortImpl extends HomeItemRecommendLocalBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression: the card container, the location icon and
        // the location text take slots 6 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_card_bg_container, 6);
        sViewsWithIds.put(R.id.iv_card_location, 7);
        sViewsWithIds.put(R.id.tv_card_location, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback19;

    public HomeItemRecommendLocalBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 9-slot array: slot 0 is the root, slots 1 to 5 are the tagged views, and slots
        // 6 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeItemRecommendLocalBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 0 means no observable fields are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Clears the tags mapBindings matched these views by.
        this.ivCardBg.setTag(null);
        this.llCardLocation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCardSubtitle.setTag(null);
        this.tvCardTitle.setTag(null);
        this.vCardItemClickPerformer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 2);
        // mCallback18 (source 2) goes to the location row and mCallback19 (source 1) to the
        // click-performer view. These numbers must match the switch cases in
        // _internalCallbackOnClick, or a tap reports the wrong view id or nothing.
        mCallback19 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x8, so the first executeBindings does a full
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 passes both masks in executeBindings, so dropping
                // the other pending bits loses nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the position or click bits that executeBindings ignores,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.main.suggest.data.SuggestCard) variable);
        }
        else if (BR.position == variableId) {
            // Casting an Object to int unboxes an Integer.
            setPosition((int) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.bytedance.auto.lite.base.ui.ItemClick) variable);
        }
        else {
            // Unknown id: this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.bytedance.auto.lite20.main.suggest.data.SuggestCard Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position reaches no view. This bit only keeps hasPendingBindings true until the next
            // executeBindings clears it; taps read mPosition directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        java.lang.String itemSubTitle = null;
        java.lang.String itemTitle = null;
        java.lang.String itemBgUrl = null;

        // The mask 0x9 means item or full rebind. For example, setItem leaves the flags at 0x1, so
        // this block and the view block below run but the listener block does not.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                    // read item.bgUrl
                    itemBgUrl = item.getBgUrl();
                }
        }
        // mCallback18 and mCallback19 never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.llCardLocation.setOnClickListener(mCallback18);
            this.vCardItemClickPerformer.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // This context is used to resolve the default cover drawable.
            Context context = this.ivCardBg.getContext();
            // Both drawable arguments get the default cover. With no item the URL is null, and the
            // result is left to bindImageUrl.
            BindingAdapterKt.bindImageUrl(this.ivCardBg, itemBgUrl, AppCompatResources.getDrawable(context, R.drawable.uishell_ic_default_cover), AppCompatResources.getDrawable(context, R.drawable.uishell_ic_default_cover), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardSubtitle, itemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTitle, itemTitle);
            // setContentDescription needs API level 4.
            if(getBuildSdkInt() >= 4) {
                this.vCardItemClickPerformer.setContentDescription(itemTitle);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.bytedance.auto.lite.base.ui.ItemClick click = mClick;
        // item
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // position
        int position = mPosition;
        // click != null
        boolean clickJavaLangObjectNull1 = false;



        // Dispatches on the source id given to each OnClickListener; ids other than 1 and 2 do
        // nothing.
        switch(sourceId) {
            case 1: {
                // With no click handler set, the tap is dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Uses the click-performer view's id so the handler can tell a card tap from a
                    // location-row tap.
                    click.onClick(position, com.bytedance.auto.lite20.main.R.id.v_card_item_click_performer, item);
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull1 = (click) != (null);
                if (clickJavaLangObjectNull1) {



                    // A tap on the location row reports ll_card_location with the same position
                    // and item.
                    click.onClick(position, com.bytedance.auto.lite20.main.R.id.ll_card_location, item);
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
