/*
 * Pushes three strings (album name, author name, duration) into the three text views of the audio
 * page through a dirty-flag cycle. Each setter stores its value, sets its bit in mDirtyFlags,
 * notifies observers and schedules a rebind. executeBindings then takes and clears the flags under
 * the lock and rewrites only the text views whose bit, or the full-refresh bit 0x8, is set. The
 * constructor maps the inflated tree into a nine-slot array, hands the four cover layers and the
 * cover array to the base class, and ends with invalidateAll so the first pass writes every text
 * view.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;

/**
 * Binding for the audio page of the home feed: album name, author name and duration go to the three
 * text views; the cover layers are driven from MainFeedChildAudioFragment.
 */
public class HomeFeedChildAudioFragmentBindingImpl extends HomeFeedChildAudioFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 4 to 8 are found by view id; slots 0 to 3 (root and the three bound text
        // views) are found by their binding tags, which is why those four views get setTag(null)
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_cover_array, 4);
        sViewsWithIds.put(R.id.home_audio_layer_0, 5);
        sViewsWithIds.put(R.id.home_audio_layer_cover, 6);
        sViewsWithIds.put(R.id.home_audio_layer_film, 7);
        sViewsWithIds.put(R.id.home_audio_layer_ring, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Starts with every bit set so any check made before the constructor's invalidateAll already
     * reports pending work.
     */
    private long mDirtyFlags = -1L;

    public HomeFeedChildAudioFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the highest slot registered above is 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeFeedChildAudioFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; none of the variables is an observable, so
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes all three text views even
        // while their values are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because bit 0x8 alone reaches every text view:
                // each mask in executeBindings includes it.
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
        // An id this layout does not use returns false; a value of the wrong type throws
        // ClassCastException from the cast.
        if (BR.albumName == variableId) {
            setAlbumName((java.lang.String) variable);
        }
        else if (BR.audioDuration == variableId) {
            setAudioDuration((java.lang.String) variable);
        }
        else if (BR.authorName == variableId) {
            setAuthorName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbumName(@Nullable java.lang.String AlbumName) {
        this.mAlbumName = AlbumName;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and clear the flags, so a bit
            // set during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.albumName);
        // The rebind is scheduled, not run here, so several setters called in a row end in one
        // binding pass.
        super.requestRebind();
    }
    public void setAudioDuration(@Nullable java.lang.String AudioDuration) {
        this.mAudioDuration = AudioDuration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.audioDuration);
        super.requestRebind();
    }
    public void setAuthorName(@Nullable java.lang.String AuthorName) {
        this.mAuthorName = AuthorName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.authorName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear: a setter that runs after this block sets a fresh bit and causes
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read once, so all writes in this pass use the same snapshot.
        java.lang.String albumName = mAlbumName;
        java.lang.String audioDuration = mAudioDuration;
        java.lang.String authorName = mAuthorName;
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, albumName);
        }
        // 0xc is authorName (0x4) plus refresh (0x8). After only setAuthorName, flags are 0x4: 0x4
        // & 0x9 = 0 and 0x4 & 0xa = 0, so only mboundView2 is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView2, authorName);
        }
        // 0xa is audioDuration (0x2) plus refresh; the duration goes to the third text view while
        // the author goes to the second.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView3, audioDuration);
        }
    }
    /* flag mapping
        flag 0 (0x1L): albumName
        flag 1 (0x2L): audioDuration
        flag 2 (0x4L): authorName
        flag 3 (0x8L): null
    flag mapping end*/
}
