/*
 * Gives typed access to every view of the immerse_child_video_notab_fragment layout, plus three
 * bindable view model slots that drive it. Callers get an instance from one of the static inflate
 * or bind methods, then hand it view models through the setters. The setters are abstract:
 * ImmerseChildVideoNotabFragmentBindingImpl implements them, and its setters for the item and
 * player view models also mark the binding dirty and request a rebind. The getters only read back
 * the protected fields those setters write.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel;
import com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel;
import com.bytedance.auto.lite20.immerse.widget.ImmerseAuthorView;
import com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout;
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout;
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel;
import com.bytedance.auto.lite20.uishell.ui.widget.BackView;

public abstract class ImmerseChildVideoNotabFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Guideline bottomGuide;
    @NonNull
    public final Guideline guidelineHorizon;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final ImageView immerseAudioPlayerControl;
    @NonNull
    public final ImageView immerseBottomMask;
    @NonNull
    public final BackView immerseBtnBack;
    @NonNull
    public final LoadingStatusView immerseChildPlayerLoading;
    @NonNull
    public final TextView immerseCollectionTx;
    @NonNull
    public final ImageView immerseFeedItemBg;
    @NonNull
    public final TextView immerseFullscreenTx;
    @NonNull
    public final ImmersePlayFinishLayout immerseItemErrorLayout;
    @NonNull
    public final ImageView immerseIvFeedConfig;
    @NonNull
    public final TextView immerseLikeTx;
    @NonNull
    public final ImmerseAuthorView immerseTagAuthor;
    @NonNull
    public final ImageView immerseTopMask;
    @NonNull
    public final Group immerseVideoInfo;
    @NonNull
    public final TextView immerseVideoPlayTx;
    @NonNull
    public final ImmerseGestureConstraintLayout immerseVideoRoot;
    @NonNull
    public final ProgressBar immerseVideoSeekBar;
    @NonNull
    public final TextView immerseVideoTitle;
    @NonNull
    public final ImageView ivImmerseCover;
    @NonNull
    public final SeekBar sb;
    @NonNull
    public final SurfaceView svImmerse;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvPosition;
    @Bindable
    protected ImmerseViewModel mImmerseViewModel;
    @Bindable
    protected PlayViewModel mPlayerVm;
    @Bindable
    protected ImmerseItemViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots the base class tracks; the subclass
     * passes 5, one for each LiveData it observes. The view arguments are stored in exactly the
     * order they are received, so any caller must pass them in this parameter order.
     */
    protected ImmerseChildVideoNotabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline bottomGuide, Guideline guidelineHorizon, Guideline guidelineTop, ImageView immerseAudioPlayerControl, ImageView immerseBottomMask, BackView immerseBtnBack, LoadingStatusView immerseChildPlayerLoading, TextView immerseCollectionTx, ImageView immerseFeedItemBg, TextView immerseFullscreenTx, ImmersePlayFinishLayout immerseItemErrorLayout, ImageView immerseIvFeedConfig, TextView immerseLikeTx, ImmerseAuthorView immerseTagAuthor, ImageView immerseTopMask, Group immerseVideoInfo, TextView immerseVideoPlayTx, ImmerseGestureConstraintLayout immerseVideoRoot, ProgressBar immerseVideoSeekBar, TextView immerseVideoTitle, ImageView ivImmerseCover, SeekBar sb, SurfaceView svImmerse, TextView tvDuration, TextView tvPosition) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuide = bottomGuide;
        this.guidelineHorizon = guidelineHorizon;
        this.guidelineTop = guidelineTop;
        this.immerseAudioPlayerControl = immerseAudioPlayerControl;
        this.immerseBottomMask = immerseBottomMask;
        this.immerseBtnBack = immerseBtnBack;
        this.immerseChildPlayerLoading = immerseChildPlayerLoading;
        this.immerseCollectionTx = immerseCollectionTx;
        this.immerseFeedItemBg = immerseFeedItemBg;
        this.immerseFullscreenTx = immerseFullscreenTx;
        this.immerseItemErrorLayout = immerseItemErrorLayout;
        this.immerseIvFeedConfig = immerseIvFeedConfig;
        this.immerseLikeTx = immerseLikeTx;
        this.immerseTagAuthor = immerseTagAuthor;
        this.immerseTopMask = immerseTopMask;
        this.immerseVideoInfo = immerseVideoInfo;
        this.immerseVideoPlayTx = immerseVideoPlayTx;
        this.immerseVideoRoot = immerseVideoRoot;
        this.immerseVideoSeekBar = immerseVideoSeekBar;
        this.immerseVideoTitle = immerseVideoTitle;
        this.ivImmerseCover = ivImmerseCover;
        this.sb = sb;
        this.svImmerse = svImmerse;
        this.tvDuration = tvDuration;
        this.tvPosition = tvPosition;
    }

    /**
     * In the subclass this setter only stores the value; it neither sets a dirty flag nor triggers
     * a rebind.
     */
    public abstract void setImmerseViewModel(@Nullable ImmerseViewModel immerseViewModel);

    @Nullable
    public ImmerseViewModel getImmerseViewModel() {
        return mImmerseViewModel;
    }

    /**
     * The subclass implementation sets dirty bit 0x40 and schedules a rebind, which refreshes the
     * progress bar and the fast-forward text.
     */
    public abstract void setPlayerVm(@Nullable PlayViewModel playerVm);

    @Nullable
    public PlayViewModel getPlayerVm() {
        return mPlayerVm;
    }

    /**
     * The subclass implementation sets dirty bit 0x20 and schedules a rebind, which refreshes the
     * fast-forward text and the gesture indicator.
     */
    public abstract void setVm(@Nullable ImmerseItemViewModel vm);

    @Nullable
    public ImmerseItemViewModel getVm() {
        return mVm;
    }

    /**
     * Delegates to the four-argument overload using DataBindingUtil's default component. root and
     * attachToRoot have the same meaning as in LayoutInflater.inflate.
     */
    @NonNull
    public static ImmerseChildVideoNotabFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout identified by
     * R.layout.immerse_child_video_notab_fragment and returns the binding created for it.
     */
    @NonNull
    @Deprecated
    public static ImmerseChildVideoNotabFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImmerseChildVideoNotabFragmentBinding>inflateInternal(inflater, R.layout.immerse_child_video_notab_fragment, root, attachToRoot, component);
    }

    /**
     * With no parent, the inflated root is not attached and receives no layout params from a
     * parent.
     */
    @NonNull
    public static ImmerseChildVideoNotabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImmerseChildVideoNotabFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ImmerseChildVideoNotabFragmentBinding>inflateInternal(inflater, R.layout.immerse_child_video_notab_fragment, null, false, component);
    }

    /**
     * The view passed in must be the root of this layout, because the lookup in the overload below
     * is made with this layout's id.
     */
    public static ImmerseChildVideoNotabFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImmerseChildVideoNotabFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on the base bind returning the binding that matches
        // R.layout.immerse_child_video_notab_fragment.
        return (ImmerseChildVideoNotabFragmentBinding)bind(component, view, R.layout.immerse_child_video_notab_fragment);
    }
}
