/*
 * Fills a user search row from a ResultItem: name, avatar URL, fan count, and a follow button
 * whose text and selected state come from the item's follow status. Setters raise bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, then uses higher
 * bits within that pass to record which status comparisons came out true or false, so each string
 * lookup runs only on its own branch. Two listeners, one for the follow button and one for the
 * whole row, route taps by source id to the followUser or itemClick Consumer, reading both at tap
 * time.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.ui.BindingAdapterKt;
import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.BindingUtilKt;
import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.data.ResultItem;
import com.bytedance.auto.lite20.search.generated.callback.OnClickListener;

import java.util.function.Consumer;

public class SearchItemUserBindingImpl extends SearchItemUserBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view is looked up by id alone; all five slots hold views with binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 followUser, 0x2 item, 0x4 itemClick, 0x8 viewHolder, 0x10 full refresh. Bits from
     * 0x20 up are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Source id 2, attached to the follow button; mCallback16 has id 1 and is attached to the row
     * root.
     */
    @Nullable
    private final View.OnClickListener mCallback17;

    @Nullable
    private final View.OnClickListener mCallback16;

    @NonNull
    private final ConstraintLayout mboundView0;

    public SearchItemUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: the root in slot 0, then image, userName, followerCount and
        // followBtn in slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchItemUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.followBtn.setTag(null);
        this.followerCount.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.followUser == variableId) {
            setFollowUser((Consumer) variable);
        }
        else if (BR.item == variableId) {
            setItem((ResultItem) variable);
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
    public void setFollowUser(@Nullable Consumer FollowUser) {
        this.mFollowUser = FollowUser;
        synchronized(this) {
            // No binding block tests 0x1 or 0x4. Both Consumers are read when a tap arrives, so
            // changing them takes effect without redrawing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.followUser);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ResultItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable Consumer ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }
    @Override
    public void setViewHolder(@Nullable RecyclerView.ViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Snapshot and reset under the lock, so bits raised by a concurrent setter are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResultItem item = mItem;
        RecyclerView.ViewHolder viewHolder = mViewHolder;
        String userName = null;
        String userAvatar = null;
        int userFans = 0;
        int followStatus = 0;
        boolean followStatusEqualsZero = false;
        boolean followStatusEqualsOne = false;
        boolean followStatusEqualsTwo = false;
        boolean followStatusEqualsFour = false;
        boolean followStatusNotZero = false;
        String followBtnText = null;

        // 0x12 means item (0x2) or full refresh (0x10). With a null item, followStatus stays 0 and
        // userFans stays 0, so a missing item is treated as status 0: the button is unselected and
        // the status-0 text is chosen below.
        if ((dirtyFlags & 0x12L) != 0) {
                if (item != null) {
                    // read item.userName
                    userName = item.getUserName();
                    // read item.userAvatar
                    userAvatar = item.getUserAvatar();
                    // read item.userFans
                    userFans = item.getUserFans();
                    // read item.followStatus
                    followStatus = item.getFollowStatus();
                }

                // read item.followStatus == 0
                followStatusEqualsZero = (followStatus) == (0);
                // read item.followStatus == 1
                followStatusEqualsOne = (followStatus) == (1);
            // 0x400 and 0x200 record status == 0 as true or false; 0x40 and 0x20 record status ==
            // 1 as true or false. Only 0x20 leads on to the next test.
            if ((dirtyFlags & 0x12L) != 0) {
                if (followStatusEqualsZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (followStatusEqualsOne) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            followStatusNotZero = !followStatusEqualsZero;
        }
        // Reached only when status is not 1. followStatus is read from the item again and holds
        // the same value as above.
        if ((dirtyFlags & 0x20L) != 0) {

                if (item != null) {
                    // read item.followStatus
                    followStatus = item.getFollowStatus();
                }

                // read item.followStatus == 2
                followStatusEqualsTwo = (followStatus) == (2);
            if ((dirtyFlags & 0x20L) != 0) {
                if (followStatusEqualsTwo) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // follow button text: 1 following, 2 friend, 4 pending, otherwise see
        if ((dirtyFlags & 0x80L) != 0) {

                // read item.followStatus == 4
                followStatusEqualsFour = (followStatus) == (4);
            // 0x80 means status is neither 1 nor 2. For example, status 4 sets 0x1000 and picks
            // author_pending, while status 0 or 3 sets 0x800 and picks author_see.
            if ((dirtyFlags & 0x80L) != 0) {
                if (followStatusEqualsFour) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            followBtnText = this.followBtn.getResources().getString(followStatusEqualsFour ? R.string.author_pending : R.string.author_see);
        }
        // Later checks override earlier text. For status 2, 0x80 was never raised, so
        // author_friend is the first text set. When 0x20 is off (status 1, or no item change), the
        // text is reset to null before the status-1 check.
        if ((dirtyFlags & 0x20L) != 0) {
            if (followStatusEqualsTwo) {
                followBtnText = this.followBtn.getResources().getString(R.string.author_friend);
            }
        }
        else {
            followBtnText = null;
        }
        // Trace for status 1: 0x40 is set and 0x20 is not, so the block above cleared the text and
        // this block sets author_following.
        if ((dirtyFlags & 0x12L) != 0) {
            if (followStatusEqualsOne) {
                followBtnText = this.followBtn.getResources().getString(R.string.author_following);
            }
        }
        else {
            followBtnText = null;
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // The button is selected for every status except 0, including values with no text case
            // of their own, such as 3.
            this.followBtn.setSelected(followStatusNotZero);
            TextViewBindingAdapter.setText(this.followBtn, followBtnText);
            BindingUtilKt.formatFansCountText(this.followerCount, userFans);
            // The default avatar drawable goes in as the placeholder, and this call passes true
            // where the POI row passes null.
            BindingAdapterKt.bindImageUrl(this.image, userAvatar, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.search_img_user_default), null, true, 0, 0);
            TextViewBindingAdapter.setText(this.userName, userName);
        }
        // 0x18 means viewHolder (0x8) or full refresh (0x10); both listeners are reattached with
        // the current ViewHolder.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingUtilKt.onItemClick(this.followBtn, this.mCallback17, viewHolder);
            BindingUtilKt.onItemClick(this.mboundView0, this.mCallback16, viewHolder);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId 2 is the follow button and 1 is the row; any other id does nothing. Each branch
        // passes the current item, possibly null, and skips the call when its Consumer is null.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // item
                ResultItem item = mItem;
                // followUser
                Consumer followUser = mFollowUser;
                // followUser != null
                boolean followUserJavaLangObjectNull = false;

                followUserJavaLangObjectNull = (followUser != null);
                if (followUserJavaLangObjectNull) {
                    followUser.accept(item);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // item
                ResultItem item = mItem;
                // itemClick
                Consumer itemClick1 = mItemClick;
                // itemClick != null
                boolean itemClickJavaLangObjectNull = false;

                itemClickJavaLangObjectNull = (itemClick1 != null);
                if (itemClickJavaLangObjectNull) {
                    itemClick1.accept(item);
                }
                break;
            }
        }
    }

}
