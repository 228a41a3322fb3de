/*
 * Binds one point-of-interest search result to its row layout. The item's cover image URL and four
 * text fields go to the ImageView and TextViews, and taps on the row are passed to an item-click
 * Consumer. Each setter raises a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the object lock and refreshes only the views whose inputs
 * changed. The click handler reads mItem and mItemClick at the moment of the tap, so swapping the
 * Consumer needs no rebind, while a new ViewHolder reruns the click setup.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.ui.BindingAdapterKt;
import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.BindingUtilKt;
import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.data.PoiSearchItem;
import com.bytedance.auto.lite20.search.generated.callback.OnClickListener;

import java.util.function.Consumer;

public class SearchItemPoiBindingImpl extends SearchItemPoiBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression, keyed by resource id and placed in slots 6
     * and 7 of the bindings array, after the six views in slots 0 to 5 that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_bg, 6);
        sViewsWithIds.put(R.id.poi_icon, 7);
    }

    /**
     * Bit layout: 0x1 item, 0x2 itemClick, 0x4 viewHolder, 0x8 full refresh. Starting at -1 (all
     * bits set) keeps hasPendingBindings true until the constructor's invalidateAll narrows the
     * value to 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * Single tap listener for the root row, built with source id 1, which calls back into
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback13;

    @NonNull
    private final ConstraintLayout mboundView0;

    public SearchItemPoiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 8 views, so every index
        // used in the next constructor must match the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchItemPoiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CardView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[7]
            );
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.image.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.poiDesc.setTag(null);
        this.poiDistance.setTag(null);
        this.poiDistrict.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills all views even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set; both masks tested in executeBindings include
                // 0x8, so this one bit reruns every binding block.
                mDirtyFlags = 0x8L;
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
        if (BR.item == variableId) {
            setItem((PoiSearchItem) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((Consumer) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((RecyclerView.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PoiSearchItem Item) {
        // The field is written before the dirty bit is raised, so the pass that consumes the bit
        // reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable Consumer ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // No binding block tests 0x2: the click handler reads mItemClick at tap time, so this
            // bit only makes hasPendingBindings report a pending pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }
    @Override
    public void setViewHolder(@Nullable RecyclerView.ViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside the lock, so a setter that runs during this pass
        // raises bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemCoverPic = null;
        PoiSearchItem item = mItem;
        String itemPoiCategoryAndCost = null;
        String itemDistance = null;
        RecyclerView.ViewHolder viewHolder = mViewHolder;
        String itemPoiName = null;
        String itemCityAndDistrict = null;

        // 0x9 means item (0x1) or full refresh (0x8). A null item leaves all five values null, so
        // the texts are set to null and a null URL reaches the image binder.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    // read item.coverPic
                    itemCoverPic = item.getCoverPic();
                    // read item.poiCategoryAndCost
                    itemPoiCategoryAndCost = item.getPoiCategoryAndCost();
                    // read item.distance
                    itemDistance = item.getDistance();
                    // read item.poiName
                    itemPoiName = item.getPoiName();
                    // read item.cityAndDistrict
                    itemCityAndDistrict = item.getCityAndDistrict();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The placeholder drawable is looked up again on each item bind and handed to the
            // image binder together with the cover URL.
            BindingAdapterKt.bindImageUrl(this.image, itemCoverPic, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.search_poi_cover_placeholder), null, null, 0, 0);
            TextViewBindingAdapter.setText(this.itemTitle, itemPoiName);
            TextViewBindingAdapter.setText(this.poiDesc, itemPoiCategoryAndCost);
            TextViewBindingAdapter.setText(this.poiDistance, itemDistance);
            TextViewBindingAdapter.setText(this.poiDistrict, itemCityAndDistrict);
        }
        // 0xc means viewHolder (0x4) or full refresh (0x8). For example, setViewHolder alone
        // leaves flags at 0x4, so this block runs and the text block above is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingUtilKt.onItemClick(this.mboundView0, this.mCallback13, viewHolder);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item
        PoiSearchItem item = mItem;
        // itemClick
        Consumer itemClick = mItemClick;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;

        // A null itemClick makes the tap do nothing, and the item passed on may itself be null if
        // none was set. sourceId goes unchecked because this row registers a single listener.
        itemClickJavaLangObjectNull = (itemClick != null);
        if (itemClickJavaLangObjectNull) {
            itemClick.accept(item);
        }
    }

}
