/*
 * Maps the works item layout's views into the base fields, then keeps a dirty-flag bitmask so that
 * changing the content schedules a refresh of the cover image and like count. Setters and
 * invalidateAll set bits under the object lock and call requestRebind. executeBindings later takes
 * and clears the bits, reads content, and pushes the image and the formatted count to the views.
 * Position is stored but not read during the refresh.
 */
package com.bytedance.auto.lite.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.user.BR;
import com.bytedance.auto.lite.user.R;

public class ItemUserDouyinWorksBindingImpl extends ItemUserDouyinWorksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions get fixed slots by id: 3 for bottom_gradient and 4 for
        // img_like_icon. Slots 0 to 2 hold the root card and the two views that receive values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_gradient, 3);
        sViewsWithIds.put(R.id.img_like_icon, 4);
    }
    @NonNull
    private final androidx.cardview.widget.CardView boundCardView;

    public ItemUserDouyinWorksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array, one slot per tracked view. The private constructor
        // unpacks it into the base-class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemUserDouyinWorksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The tag values served only as markers for mapBindings, so they are reset once the views
        // are found.
        this.imgDouyinWorks.setTag(null);
        this.boundCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.boundCardView.setTag(null);
        this.tvLikeCount.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass populates the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.content == variableId) {
            setContent((com.bytedance.auto.lite.dataentity.ugc.UgcContent) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable com.bytedance.auto.lite.dataentity.ugc.UgcContent Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stores the value. No dirty bit is set and no rebind is requested, so a new position
        // alone does not refresh the views.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite.dataentity.ugc.UgcContent content = mContent;
        java.lang.String contentCountStr = null;
        java.lang.String contentImage = null;
        long contentWatchCount = 0;

        // 0x5 combines the content bit (0x1) and the invalidate-all bit (0x4). After setContent
        // alone, flags are 0x1, and 0x1 & 0x5 = 1, so the views refresh. With null content, the
        // count is formatted from 0 and the image is bound to null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (content != null) {
                    // read content.watchCount
                    contentWatchCount = content.watchCount;
                    // read content.image
                    contentImage = content.image;
                }
            contentCountStr = ViewUtils.getDigCount(getRoot().getContext(), contentWatchCount);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.bytedance.auto.lite.user.ui.adapter.BidingAdapterUtilKt.bindImg(this.imgDouyinWorks, contentImage);
            TextViewBindingAdapter.setText(this.tvLikeCount, contentCountStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
