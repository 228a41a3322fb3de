/*
 * Fills one album result row from a ResultItem, setting the cover image, the title, the
 * album-count text and the source logo, and routes taps on the root layout to a Consumer. Each
 * setter marks one dirty bit and asks for a rebind, and executeBindings then pushes only the parts
 * whose bits are set. No field is observed, so the row changes only when its variables are set
 * again.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.search.BR;

public class SearchItemAlbumBindingImpl extends SearchItemAlbumBinding implements com.bytedance.auto.lite20.search.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. image_bg and album_icon have ids but no bound
        // expressions, so they are located by id into slots 5 and 6 of the 7-slot array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bytedance.auto.lite20.search.R.id.image_bg, 5);
        sViewsWithIds.put(com.bytedance.auto.lite20.search.R.id.album_icon, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public SearchItemAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchItemAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no LiveData or observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.albumText.setTag(null);
        this.image.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sourceLogo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.bytedance.auto.lite20.search.generated.callback.OnClickListener(this, 1);
        // The binding starts fully dirty so the first pass sets every view and the click binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is part of both masks in executeBindings (0x9 and 0xc), so setting it
                // forces a complete rebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Three variables are accepted; any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.search.data.ResultItem) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((java.util.function.Consumer) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((androidx.recyclerview.widget.RecyclerView.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.bytedance.auto.lite20.search.data.ResultItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 1 appears in no executeBindings mask. The click callback reads mItemClick when the tap
     * happens, so a new Consumer takes effect without any view being touched.
     */
    public void setItemClick(java.util.function.Consumer ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }
    public void setViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite20.search.data.ResultItem item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemCoverUrl = null;
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = mViewHolder;
        java.lang.String itemAlbumCountAlbumTextResourcesGetStringSearchAlbumCountItemAlbumCount = null;
        long itemAlbumCount = 0;
        int itemSourceLogo = 0;

        // Mask 0x9 is item (bit 0) plus full rebind (bit 3). With a null item, the title and cover
        // URL stay null and the count and logo id stay 0, but the count text is still formatted;
        // for example, an albumCount of 12 is passed as the argument to search_album_count.
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.albumCount
                    itemAlbumCount = item.getAlbumCount();
                    // read item.coverUrl
                    itemCoverUrl = item.getCoverUrl();
                    // read item.sourceLogo
                    itemSourceLogo = item.getSourceLogo();
                }


                // read albumText.getResources().getString(R.string.search_album_count, item.albumCount)
                itemAlbumCountAlbumTextResourcesGetStringSearchAlbumCountItemAlbumCount = albumText.getResources().getString(com.bytedance.auto.lite20.search.R.string.search_album_count, itemAlbumCount);
        }

        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumText, itemAlbumCountAlbumTextResourcesGetStringSearchAlbumCountItemAlbumCount);
            // The cover URL is loaded into image with search_img_default as the drawable argument,
            // and the remaining arguments are the same for every row.
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.bindImageUrl(this.image, itemCoverUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(),
              com.bytedance.auto.lite20.search.R.drawable.search_img_default), null, null, 80
              , 80);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemTitle);
            // sourceLogo is a drawable resource id taken from the item, not a URL.
            this.sourceLogo.setImageResource(itemSourceLogo);
        }
        // Mask 0xc is viewHolder (bit 2) plus full rebind. The root view's tap handling is rebound
        // with the current view holder, while the listener object itself never changes.
        if ((dirtyFlags & 0xcL) != 0) {

            com.bytedance.auto.lite20.search.BindingUtilKt.onItemClick(this.mboundView0, mCallback3, viewHolder);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.bytedance.auto.lite20.search.data.ResultItem item = mItem;
        // itemClick
        java.util.function.Consumer itemClick = mItemClick;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;



        // The item and the Consumer are read at tap time, so whichever values were set last are
        // used. With no Consumer the tap does nothing, and sourceId is not checked because
        // mCallback3 is this binding's only listener.
        itemClickJavaLangObjectNull = (itemClick) != (null);
        if (itemClickJavaLangObjectNull) {



            itemClick.accept((item));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): viewHolder
        flag 3 (0x8L): null
    flag mapping end*/
}
