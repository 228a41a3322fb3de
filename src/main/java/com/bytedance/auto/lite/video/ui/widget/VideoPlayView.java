/*
 * A video playback widget that inflates its own layout, drives a VideoPlayer rendering onto an
 * embedded SurfaceView, and keeps the on-screen controls, resolution picker and play reports in
 * step with the player. Player state changes arrive through a PlayerCallback. They become loading,
 * progress and play-button updates, EventBus PlayEvents and MediaCenter playback states. setVideo
 * loads an item, and any pending seek position is applied once the player reports PREPARED. Audio
 * focus, the retry timer and the saved position follow the host lifecycle through ViewObserver, so
 * bindLifecycle must be called for focus changes to pause or resume playback.
 */
package com.bytedance.auto.lite.video.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.settings.SettingsManager;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.TimeUtils;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.base.util.bitmap.GlideBlurTransformation;
import com.bytedance.auto.lite.network.util.NetUtils;
import com.bytedance.auto.lite.player.PlayerCallback;
import com.bytedance.auto.lite.player.PlayerState;
import com.bytedance.auto.lite.player.VideoPlayer;
import com.bytedance.auto.lite.player.component.UtilsKtKt;
import com.bytedance.auto.lite.player.data.VideoItem;
import com.bytedance.auto.lite.report.VideoPlayReporter;
import com.bytedance.auto.lite.report.XiGuaReport;
import com.bytedance.auto.lite.video.R;
import com.bytedance.auto.lite.video.ui.adapter.ResolutionAdapter;
import com.bytedance.mediacenter.IAudioFocus;
import com.bytedance.mediacenter.MediaCenter;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.model.VideoRef;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Host screens drive it through setVideo, setScreenMode and the listener, while the view handles
 * its own clicks and user drags on the top seek bar.
 */
public class VideoPlayView extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Pixel size the blurred cover image is decoded to for type 10 videos.
     */
    private static final int MOTOR_LAYOUT_WIDTH = 480;
    private static final int MOTOR_LAYOUT_HEIGHT = 270;

    /**
     * Period, in seconds, of the network retry timer started by postNetWork.
     */
    private static final int RETRY_TIME = 10;

    private final String TAG = "VideoPlayView";

    private ConstraintLayout mRootLayout;
    private VideoPlayer mVideoPlayer;
    private SurfaceView mSurfaceView;
    private Group mControlInfoLayout;
    private Layer mControlBarLayout;
    private ConstraintLayout mUserInfoLayout;
    private ImageView mBackBtn;
    private TextView mTitleText;
    private TextView mPlayCountText;
    private ImageView mPlayBtn;
    private ProgressBar mLoadingBar;
    private TextView mPositionText;
    private TextView mDurationText;
    private SeekBar mSeekBar;
    private TextView mPlayErrorText;
    private TextView mResolutionText;
    private TextView mSelectNumText;
    private ImageView mFullScreenBtn;
    private SeekBar mBottomProgressBar;
    private LinearLayout mResolutionLayout;
    private TextView mSwitchNoticeText;
    private RecyclerView mResolutionRecyclerView;
    private ImageView mUserImage;
    private ImageView mUserVerifiedIcon;
    private TextView mUserNameText;
    private TextView mMotorTitleText;
    private TextView mMotorContentText;
    private ImageView mMotorDiggBtn;
    private TextView mMotorDiggCountText;
    private ImageView mCoverImg;
    private View mVideoMask;

    private ResolutionAdapter mResolutionAdapter;
    private IAudioFocus mAudioFocus;

    /**
     * Application context taken in initUi, used for resources, Glide and network checks;
     * getContext() is used instead where the hosting Activity itself is required.
     */
    private Context mContext;
    private VideoItem mVideoItem;
    private OnVideoPlayListener mOnVideoPlayListener;
    /**
     * Subscription of the retry timer; it is null whenever no timer runs, and that null test is
     * what postNetWork callers check before starting one.
     */
    private Disposable mNetworkDis;
    /**
     * Set in ON_STOP when a retry timer was running, so the following ON_START starts a new one.
     */
    private boolean mRetryOnStart;
    private String mVideoCategory;
    private XiGuaReport mXiGuaReport;

    /**
     * How long, in milliseconds, the control layer stays up after showControlInfoBar(true) before
     * mHideProgressBar hides it.
     */
    private final int CONTROL_BAR_SHOW_MS = 3000;
    /**
     * Last known playback position in milliseconds, refreshed by the progress runnables, user
     * drags and reportPlayFinish; getPercent reads this cached value, not the player.
     */
    private int mPosition;
    /**
     * Duration in milliseconds, set only in onPrepared; it stays 0 until then, which keeps
     * computed percentages at 0 and makes the play button ignore resume taps.
     */
    private int mDuration;
    private boolean mIsFullScreenMode = false; // 当前的播放模式
    /**
     * Pending seek in milliseconds, applied and cleared in onPrepared; 0 means no seek is pending.
     */
    private int mSeekPosition;
    /**
     * Field initializers run before the constructor body calls initUi, so the stored setting read
     * there can still replace this default with Standard.
     */
    private Resolution mResolution = Resolution.High; // 默认清晰度
    /**
     * True while playback is paused by a transient focus loss; it makes paused states report 103
     * instead of 102 and lets the next focus gain resume playback.
     */
    private boolean mNeedTranslatePauseToInterrupt;
    /**
     * Set on each ON_RESUME; the next onPrepared sizes the surface and shows the controls, then
     * clears it, after which onVideoSizeChanged takes over sizing.
     */
    private boolean mIsFirstPlayVideo = false;
    private final VideoPlayReporter mVideoReport = new VideoPlayReporter();

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi(context);
    }

    /**
     * 更新视频播放位置（进度）
     */
    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself every second only while the control layer is visible, so once
            // mHideProgressBar or showControlInfoBar(false) hides that layer the loop ends at its
            // next run.
            if (mControlInfoLayout.getVisibility() == VISIBLE) {
                mPosition = mVideoPlayer.getCurrentPosition();
                // 设置播放进度信息
                int progress = 0;
                if (mDuration > 0) {
                    // Progress is a percentage of the cached duration: position 45000 ms of 180000
                    // ms gives 25; a result of 0, or no duration yet, is shown as 1 on the next
                    // line.
                    progress = (mPosition * 100) / mDuration;
                }
                mSeekBar.setProgress(progress <= 0 ? 1 : progress);
                mSeekBar.setSecondaryProgress(mVideoPlayer.getBufferedProgress() / 10);
                mPositionText.setText(TimeUtils.formatMS(mPosition));
                postDelayed(mUpdateProgress, 1000);
            }
        }
    };
    /**
     * 隐藏控制信息栏
     */
    private final Runnable mHideProgressBar = new Runnable() {
        @Override
        public void run() {
            // Hides the controls without removing mUpdateProgress; that loop stops itself when it
            // next finds the control layer invisible, and showing the bottom bar starts its own
            // loop unless in full screen.
            mControlInfoLayout.setVisibility(INVISIBLE);
            mPlayBtn.setVisibility(INVISIBLE);
            mUserInfoLayout.setVisibility(INVISIBLE);
            mPlayCountText.setVisibility(INVISIBLE);
            showBottomProgressBar(true);
        }
    };
    /**
     * 更新底部进度条，当控制栏消失时显示
     */
    private final Runnable mUpdateBottomProgress = new Runnable() {
        @Override
        public void run() {
            // Runs every second while the bottom bar is visible and is removed by
            // showBottomProgressBar(false); unlike the top bar, a computed 0 is shown as 0 here.
            if (mBottomProgressBar.getVisibility() == VISIBLE) {
                mPosition = mVideoPlayer.getCurrentPosition();
                int progress = 0;
                if (mDuration > 0) {
                    progress = (mPosition * 100) / mDuration;
                }
                mBottomProgressBar.setProgress(progress);
                mBottomProgressBar.setSecondaryProgress(mVideoPlayer.getBufferedProgress() / 10);
                postDelayed(mUpdateBottomProgress, 1000);
            }
        }
    };

    private void initUi(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.video_play_layout, this);
        mContext = context.getApplicationContext();

        mRootLayout = findViewById(R.id.root_video_layout);
        // The 2.0 player is no View: it draws on this surface view, and is released with it. Its
        // own media controller (type 2) is not one MediaCenter takes: the screen registers its own.
        mSurfaceView = findViewById(R.id.videoSurfaceView);
        mVideoPlayer = new VideoPlayer(mContext, 2, null, () -> true);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player only gets a surface once the holder reports it created, so nothing is
                // drawn before this callback.
                mVideoPlayer.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The surface is detached before the player is released, so the player is not left
                // holding a surface that is going away.
                mVideoPlayer.setSurface(null);
                mVideoPlayer.release();
            }
        });
        mControlInfoLayout = findViewById(R.id.control_info_layout);
        mControlBarLayout = findViewById(R.id.bottom_layer);
        mUserInfoLayout = findViewById(R.id.user_info_layout);
        mBackBtn = findViewById(R.id.back_image_view);
        mTitleText = findViewById(R.id.title_textView);
        mPlayCountText = findViewById(R.id.play_count_textView);
        mPlayBtn = findViewById(R.id.play_button);
        mLoadingBar = findViewById(R.id.loading_bar);
        mPositionText = findViewById(R.id.position_textView);
        mDurationText = findViewById(R.id.duration_textView);
        mSeekBar = findViewById(R.id.seekBar);
        mPlayErrorText = findViewById(R.id.play_error_textView);
        mResolutionText = findViewById(R.id.resolution_textView);
        mSelectNumText = findViewById(R.id.select_number_textView);
        mFullScreenBtn = findViewById(R.id.full_button);
        mBottomProgressBar = findViewById(R.id.bottom_seekBar);
        mResolutionLayout = findViewById(R.id.resolution_layout);
        mResolutionRecyclerView = findViewById(R.id.resolution_recycleView);
        mUserImage = findViewById(R.id.user_image);
        mUserVerifiedIcon = findViewById(R.id.user_verified_icon);
        mUserNameText = findViewById(R.id.user_name_textView);
        mSwitchNoticeText = findViewById(R.id.switch_notice_textView);
        mMotorTitleText = findViewById(R.id.motor_author);
        mMotorContentText = findViewById(R.id.motor_content);
        mMotorDiggBtn = findViewById(R.id.digg_like);
        mMotorDiggCountText = findViewById(R.id.digg_count);
        mCoverImg = findViewById(R.id.motor_cover_img);
        mVideoMask = findViewById(R.id.video_mask);
        // One focus for the view and its player, so their requests do not take focus from each other.
        mAudioFocus = mVideoPlayer.getAudioFocus();

        // Taps on the root layout and on the surface both reach onClick, where they toggle the
        // control layer.
        mRootLayout.setOnClickListener(this);
        mSurfaceView.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        mBackBtn.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
        mResolutionText.setOnClickListener(this);
        mFullScreenBtn.setOnClickListener(this);
        mSelectNumText.setOnClickListener(this);
        mMotorDiggBtn.setOnClickListener(this);

        // 设置进度条不可以拖拽
        mBottomProgressBar.setEnabled(false);

        // 初始化SeekBar
        initSeekBar(context);

        // 隐藏视频控制信息
        showControlInfoBar(false);

        // 显示加载条
        showLoading(true);

        // The adapter starts empty; showResolutionBar fills it lazily from the player's supported
        // resolutions.
        mResolutionAdapter = new ResolutionAdapter();
        mResolutionRecyclerView.setAdapter(mResolutionAdapter);

        // 初始化视频监听事件
        initVideoListener();

        // 设置默认初始分辨率
        if (SettingsManager.INSTANCE.getKeyValueStore()
                .getValueWithDefault("video_solution", 0) == 1) {
            // A stored "video_solution" value of 1 selects Standard; any other value, including
            // the default 0, keeps High.
            LogUtils.d(TAG, "set default resolution to 360p.");
            mResolution = Resolution.Standard;
        }

        if (mVideoItem != null) {
            updateUserInfo(mVideoItem);
            updateVideoInfo(mVideoItem);
        }

        LogUtils.d(TAG, "initUi()...");
    }

    private void initSeekBar(Context context) {
        // Applies only on API 23 and below: it swaps the seek bar thumb and tints the third layer
        // of the bottom bar's progress drawable with the accent colour, which needs that drawable
        // to be a LayerDrawable with at least three layers.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // 兼容6.0及以下版本
            mSeekBar.setThumb(getResources().getDrawable(R.drawable.video_seekbar_selector_21));
            LayerDrawable bar = (LayerDrawable) mBottomProgressBar.getProgressDrawable();
            bar.getDrawable(2).setColorFilter(
                    ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC);
        }
    }

    private void initVideoListener() {
        // Replaces any earlier listener on the player; ON_DESTROY clears it by passing null.
        mVideoPlayer.setPlayListener(new PlayerCallback() {
            @Override
            public void onStateChanged(PlayerState state) {
                // The 2.0 player reports the engine's events as states (on the main thread).
                switch (state) {
                    // LOAD_DONE and LOADING are passed on as load states 1 and 2, and PLAY, PAUSE
                    // and STOP as playback states 1, 2 and 0; every other state is ignored.
                    case PREPARED: onPrepared(); break;
                    case START_RENDER: onRenderStart(); break;
                    case LOAD_DONE: onLoadStateChanged(1); break;
                    case LOADING: onLoadStateChanged(2); break;
                    case PLAY: onPlaybackStateChanged(1); break;
                    case PAUSE: onPlaybackStateChanged(2); break;
                    case STOP: onPlaybackStateChanged(0); break;
                    case COMPLETION: onCompletion(); break;
                    default: break;
                }
            }

            @Override
            public void onConnected() {
            }

            private void onCompletion() {
                LogUtils.d(TAG, "onCompletion");
                // Only the button image is reset here; what plays next is left to the host
                // listener.
                mPlayBtn.setImageResource(R.mipmap.play_btn);
                if (mOnVideoPlayListener != null) {
                    mOnVideoPlayListener.onCompletion();
                }
            }

            @Override
            public void onError(int errorCode) {
                LogUtils.d(TAG, "onError(), " + errorCode);
                showLoading(false);
                mPlayErrorText.setVisibility(VISIBLE);
                // 隐藏播放按钮
                mPlayBtn.setVisibility(INVISIBLE);
                // A retry timer is started only when none is running, so repeated errors do not
                // stack timers; onRenderStart stops it once frames appear again.
                if (mNetworkDis == null) {
                    postNetWork();
                }
            }

            private void onLoadStateChanged(int loadState) {
                LogUtils.d(TAG, "onLoadStateChanged, loadState: " + loadState);
                // 1-playable(可播放状态); 2-stalled(MDL播放器缓冲状态,缓冲不够,等待数据发生的状态变化)
                if (1 == loadState) {
                    showLoading(false);
                } else if (2 == loadState) {
                    // 隐藏播放按钮
                    mPlayBtn.setVisibility(INVISIBLE);
                    // Stalling hides the play button and shows the spinner, which also hides any
                    // error text through showLoading.
                    showLoading(true);
                }
            }

            private void onPlaybackStateChanged(int playbackState) {
                int state;
                // 1-playing
                if (playbackState == 1) {
                    // Playing maps to 101 with a PlayEvent(3); every other state, STOP included,
                    // maps to 102, or to 103 while the interrupt flag is set, with a PlayEvent(2).
                    state = 101;
                    EventBus.getDefault().post(new PlayEvent(3));
                } else {
                    // 考虑将从播放状态暂停设置为中断状态
                    if (mNeedTranslatePauseToInterrupt) {
                        state = 103;
                    } else {
                        state = 102;
                    }
                    EventBus.getDefault().post(new PlayEvent(2));
                }
                MediaCenter.getInstance().updateVideoPlaybackState(state);
            }

            private void onPrepared() {
                LogUtils.d(TAG, "onPrepared");
                // PlayEvent(3) is posted before focus is requested, so listeners may see it even
                // when the request later fails and pause() posts PlayEvent(2).
                EventBus.getDefault().post(new PlayEvent(3));
                // 开始播放: the 2.0 player starts a prepared engine itself when it gets focus
                showLoading(false);
                // 设置视频View的显示大小信息
                if (mIsFirstPlayVideo) {
                    // Sized from this view's measured size and the dimensions the prepared player
                    // reports.
                    UtilsKtKt.updateVideoSize(mSurfaceView, getMeasuredWidth(), getMeasuredHeight(),
                            mVideoPlayer.getVideoWidth(), mVideoPlayer.getVideoHeight(), 1, 50);
                    showControlInfoBar(true);
                    mIsFirstPlayVideo = false;
                }
                // 如果有记录的播放位置，则跳转到该位置继续播放
                if (mSeekPosition > 0) {
                    // The pending position comes from the item, onViewHide or switchResolution;
                    // clearing it keeps a later prepare from seeking to the same point again.
                    mVideoPlayer.seekTo(mSeekPosition);
                    mSeekPosition = 0;
                }
                // 更新播放时长信息
                mDuration = mVideoPlayer.getDuration();
                mDurationText.setText(TimeUtils.formatMS(mDuration));
                // 更新分辨率文本显示
                mResolution = mVideoPlayer.getCurrentResolution();
                mResolutionText.setText(getResolutionText(mResolution));
                mPlayBtn.setImageResource(R.mipmap.pause_btn);
                // Playback begins only if focus is granted; otherwise pause() puts the play icon
                // back.
                requestAudioFocusAndPlay();
            }

            private void onRenderStart() {
                LogUtils.d(TAG, "onRenderStart");
                // The first rendered frame ends any retry timer started by onError.
                disposeCancel();
                showLoading(false);
                // The error text is cleared and the play button restored only when an error had
                // been shown.
                if (mPlayErrorText.getVisibility() == VISIBLE) {
                    mPlayErrorText.setVisibility(GONE);
                    mPlayBtn.setVisibility(VISIBLE);
                }
                // 切换清晰度时候显示提示文本
                if (mSwitchNoticeText.getVisibility() == VISIBLE) {
                    String resolutionText = getResolutionText(mResolution);
                    String switchNotice = String.format(
                            getResources().getString(R.string.switch_resolution_finish),
                            resolutionText);
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(
                            switchNotice);
                    // The highlight starts at character 4 of the formatted notice and spans the
                    // resolution name, so the string resource must place the placeholder at that
                    // offset; for a 5-character name the span covers characters 4 to 9.
                    spannableBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(
                            R.color.colorAccent)), 4, 4 + resolutionText.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mSwitchNoticeText.setText(spannableBuilder);
                    // Hides the notice and the play button 3000 ms later; the runnable is posted
                    // to this view's message queue.
                    postDelayed(() -> {
                        mSwitchNoticeText.setVisibility(GONE);
                        mPlayBtn.setVisibility(INVISIBLE);
                    }, 3000);
                }
            }

            // After the first prepare following a resume, the surface is resized only when the
            // player reports a new video size; that first prepare sizes it in onPrepared instead.
            @Override
            public void onVideoSizeChanged(int width, int height) {
                // 非首次播放视频时在大小变化的时候才设置尺寸
                if (!mIsFirstPlayVideo) {
                    // 设置视频View的显示大小信息
                    UtilsKtKt.updateVideoSize(mSurfaceView, getMeasuredWidth(), getMeasuredHeight(),
                            width, height, 1, 50);
                }
            }
        });

        // The tapped row is marked selected before switching, so the redraw in switchResolution
        // shows the new choice; row 0 corresponds to the last entry of getSupportedResolutions
        // because the list is reversed.
        mResolutionAdapter.setOnItemClickListener(position -> {
            mResolutionAdapter.setSelectIndex(position);
            switchResolution(position);
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the surface fitted to the video whenever this view changes size; the delayed
        // requestLayout gives the surface another layout pass 120 ms after the change.
        UtilsKtKt.updateVideoSize(mSurfaceView, w, h, mVideoPlayer.getVideoWidth(),
                mVideoPlayer.getVideoHeight(), 1, 50);
        // 尺寸改变之后延迟120ms重新请求绘制
        postDelayed(() -> mSurfaceView.requestLayout(), 120);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back, full screen, select and like taps all need a listener; without one they do
        // nothing, while play, surface and resolution taps still work.
        if (id == R.id.back_image_view) {
            if (mOnVideoPlayListener != null) {
                // In full screen, back leaves full screen instead of going back; the flag, icon
                // and user info are reset directly, not through setScreenMode, so the control
                // layer is left as it was.
                if (mIsFullScreenMode) {
                    mOnVideoPlayListener.onScreenModeChange(false);
                    mIsFullScreenMode = false;
                    mUserInfoLayout.setVisibility(GONE);
                    mFullScreenBtn.setImageResource(R.drawable.full_screen_selector);
                } else {
                    mOnVideoPlayListener.onBack();
                }
            }
        } else if (id == R.id.full_button) {
            if (mOnVideoPlayListener != null) {
                // 更改播放模式
                mIsFullScreenMode = !mIsFullScreenMode;
                setScreenMode(mIsFullScreenMode);
                mOnVideoPlayListener.onScreenModeChange(mIsFullScreenMode);
            }
        } else if (id == R.id.play_button) {
            if (mVideoPlayer.isPlaying()) {
                pause();
            } else if (mDuration > 0) {
                requestAudioFocusAndPlay();
            }
        } else if (id == R.id.videoSurfaceView || id == R.id.root_video_layout) {
            // 更改控制条展示状态
            showControlInfoBar(mControlInfoLayout.getVisibility() == INVISIBLE);
        } else if (id == R.id.resolution_textView) {
            showResolutionBar(true);
        } else if (id == R.id.select_number_textView) {
            if (mOnVideoPlayListener != null) {
                mOnVideoPlayListener.onSelectNum();
            }
        } else if (id == R.id.digg_like) {
            if (mOnVideoPlayListener != null) {
                mOnVideoPlayListener.onLikeVideo();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; progress set by mUpdateProgress also lands here, with fromUser
        // false, and is ignored.
        if (fromUser) {
            // 当响应进度拖拽的时候，更新视频播放进度
            mVideoPlayer.seekTo((mDuration * progress) / 100);
            mPosition = mVideoPlayer.getCurrentPosition();
            mPositionText.setText(TimeUtils.formatMS(mPosition));
            // Showing the controls also restarts the 3000 ms hide countdown, so the bar stays up
            // while the user keeps dragging.
            showControlInfoBar(true);
            // At the very end of the bar the label shows the whole duration, and the progress loop
            // is restarted to run one second later instead of at once.
            if (progress == 100) {
                mPositionText.setText(TimeUtils.formatMS(mDuration));
                removeCallbacks(mUpdateProgress);
                postDelayed(mUpdateProgress, 1000);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Updates the button, mask and PlayEvent itself; the MediaCenter state is sent separately from
     * onPlaybackStateChanged when the player reports PAUSE.
     */
    private void pause() {
        LogUtils.d(TAG, "Video pause");
        mVideoPlayer.pause();
        mPlayBtn.setImageResource(R.mipmap.play_btn);
        // 类型为10的视频暂停时显示蒙层
        if (mVideoItem != null && mVideoItem.videoType == 10) {
            mVideoMask.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new PlayEvent(2));
        LogUtils.d(TAG, "Send video pause event");
    }

    private void play() {
        LogUtils.d(TAG, "Video play");
        mVideoPlayer.play();
        mPlayBtn.setImageResource(R.mipmap.pause_btn);
        // 类型为10的视频播放时隐藏蒙层
        if (mVideoItem != null && mVideoItem.videoType == 10) {
            mVideoMask.setVisibility(View.INVISIBLE);
        }
        EventBus.getDefault().post(new PlayEvent(3));
        LogUtils.d(TAG, "Send video play event");
    }

    /**
     * Installed in ON_START through mAudioFocus.init. A transient loss while playing marks the
     * pause as an interruption, and only that case is resumed on the next gain; a permanent loss,
     * or a transient loss while already paused, stays paused.
     */
    private final class AudioFocusChange implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils.d(TAG, "onAudioFocusChange(), " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (isPlaying()) {
                        // Set before pause() is called, so the flag is already true when a paused
                        // state is reported.
                        mNeedTranslatePauseToInterrupt = true;
                    }
                    pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    pause();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Resumes only after an interrupting pause, then clears the flag so a later
                    // gain does nothing.
                    if (mNeedTranslatePauseToInterrupt) {
                        play();
                        mNeedTranslatePauseToInterrupt = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the interrupt flag after pausing, so a focus gain that follows does not restart
     * playback.
     */
    public void pauseWithoutResuming() {
        pause();
        mNeedTranslatePauseToInterrupt = false;
    }

    /**
     * Used by the play button and by onPrepared; a refused request leaves the video paused with
     * the play icon shown.
     */
    public void requestAudioFocusAndPlay() {
        if (mAudioFocus.requestAudioFocus()) {
            LogUtils.d(TAG, "Request audio focus success, play");
            play();
        } else {
            LogUtils.d(TAG, "Request audio focus failed, pause and tip");
            pause();
        }
    }

    public boolean isPlaying() {
        final boolean isPlaying = mVideoPlayer.isPlaying();
        LogUtils.d(TAG, "Video is playing: " + isPlaying);
        return isPlaying;
    }

    /**
     * Reads the player directly rather than the cached mPosition.
     */
    public int getPlayPosition() {
        return mVideoPlayer.getCurrentPosition();
    }

    public boolean isFullScreenPlayback() {
        return mIsFullScreenMode;
    }

    /**
     * 开启网络监听任务，如果网络突然断开了，则进行重连
     */
    private void postNetWork() {
        // Fires immediately, then every RETRY_TIME seconds. The video is reloaded from its current
        // position whenever the network is up and nothing is playing. The timer runs until
        // onRenderStart, ON_STOP or ON_DESTROY disposes it; ON_START restarts one stopped by ON_STOP.
        mNetworkDis = Observable.interval(0, RETRY_TIME, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Reloads only when the network is up, an item is loaded and the player is not
                    // playing; setVideo carries the saved position through updateVideoInfo into
                    // mSeekPosition, but only when it is positive.
                    if (NetUtils.isNetworkAvailable(mContext)
                            && mVideoItem != null) {
                        int pos = getPlayPosition();
                        if (pos >= 0 && !mVideoPlayer.isPlaying()) {
                            mVideoItem.seekPosition = getPlayPosition();
                            setVideo(mVideoItem);
                        }
                    }
                });
    }

    /**
     * Nulls the field after disposing, so onError and ON_START, which test for null, can start a
     * new timer later.
     */
    public void disposeCancel() {
        if (mNetworkDis != null && !mNetworkDis.isDisposed()) {
            mNetworkDis.dispose();
            mNetworkDis = null;
        }
    }

    /**
     * Builds one row per supported resolution: 360p, 480p, 720p and 1080p get a localised display
     * name, any other gets an empty one, and each row also carries the upper-cased name. The list
     * is reversed, so row 0 is the last supported resolution.
     */
    private List<ResolutionAdapter.ResolutionData> getResolutionList() {
        List<ResolutionAdapter.ResolutionData> resolutionDataList = new ArrayList<>();
        Resolution[] resolutions = mVideoPlayer.getSupportedResolutions();
        for (Resolution resolution : resolutions) {
            String name = resolution.toString(VideoRef.TYPE_VIDEO);
            String displayName = "";
            if ("360p".equals(name) || "480p".equals(name)
                    || "720p".equals(name) || "1080p".equals(name)) {
                displayName = getResolutionText(resolution);
            }
            resolutionDataList.add(new ResolutionAdapter.ResolutionData(
                    displayName,
                    resolution.toString(VideoRef.TYPE_VIDEO).toUpperCase()));
        }
        // 显示时逆序排列
        Collections.reverse(resolutionDataList);
        return resolutionDataList;
    }

    /**
     * The four known names map to string resources; any other name is shown upper-cased.
     */
    private String getResolutionText(Resolution resolution) {
        String name = resolution.toString(VideoRef.TYPE_VIDEO);
        if ("360p".equals(name)) {
            return mContext.getResources().getString(R.string.video_360p);
        } else if ("480p".equals(name)) {
            return mContext.getResources().getString(R.string.video_480p);
        } else if ("720p".equals(name)) {
            return mContext.getResources().getString(R.string.video_720p);
        } else if ("1080p".equals(name)) {
            return mContext.getResources().getString(R.string.video_1080p);
        } else {
            // 未排除的清晰度，直接显示name
            return name.toUpperCase();
        }
    }

    /**
     * Maps the player's current resolution to its row in the reversed list: with four supported
     * resolutions and the current one at index 1, the row is 4 - 1 - 1 = 2. When no resolution is
     * set or none matches, row 0 is returned.
     */
    private int getSelectResolutionIndex(VideoItem videoItem) {
        Resolution[] resolutions = mVideoPlayer.getSupportedResolutions();
        Resolution current = mVideoPlayer.getCurrentResolution();
        if (current != null) {
            for (int i = 0; i < resolutions.length; ++i) {
                if (current == resolutions[i]) {
                    return resolutions.length - 1 - i;
                }
            }
        }
        return 0;
    }

    /**
     * Showing closes the resolution panel and the bottom bar, shows the seek bar, controls and top
     * info, starts the progress loop and restarts the 3000 ms hide timer; hiding is immediate and
     * brings up the bottom bar instead.
     */
    private void showControlInfoBar(boolean isShow) {
        if (isShow) {
            showResolutionBar(false);
            showBottomProgressBar(false);
            mSeekBar.setVisibility(VISIBLE);
            mControlInfoLayout.setVisibility(VISIBLE);
            mPlayBtn.setVisibility(VISIBLE);
            topViewVisible(VISIBLE);

            // 当显示控制栏的时候,更新播放进度
            post(mUpdateProgress);
            removeCallbacks(mHideProgressBar);
            postDelayed(mHideProgressBar, CONTROL_BAR_SHOW_MS);
            // Type 30 shows the select-number text, type 10 removes the bottom control layer, and
            // any other type hides the select-number text.
            if (mVideoItem != null
                    && mVideoItem.videoType == 30) {
                mSelectNumText.setVisibility(VISIBLE);
            } else if (mVideoItem != null
                    && mVideoItem.videoType == 10) {
                mControlBarLayout.setVisibility(GONE);
            } else {
                mSelectNumText.setVisibility(GONE);
            }
        } else {
            removeCallbacks(mUpdateProgress);
            mControlInfoLayout.setVisibility(INVISIBLE);
            mPlayBtn.setVisibility(INVISIBLE);
            topViewVisible(GONE);
            // 隐藏控制栏时显示底部进度条
            mSeekBar.setVisibility(INVISIBLE);
            showBottomProgressBar(true);
        }
    }

    private void showResolutionBar(boolean isShow) {
        // The adapter is filled only when empty, which updateVideoInfo ensures for each new model,
        // so the list is built once per video from its own resolutions.
        if (isShow) {
            // 更新分辨率列表信息
            if (mResolutionAdapter.getItemCount() == 0 && mVideoItem != null) {
                mResolutionAdapter.setDataList(getResolutionList(),
                        getSelectResolutionIndex(mVideoItem));
                mResolutionAdapter.notifyDataSetChanged();
            }
            mResolutionLayout.setVisibility(VISIBLE);
            // 隐藏控制层
            showControlInfoBar(false);
            // 播放进入动画
            Animation enterAnim = AnimationUtils.loadAnimation(
                    mContext, R.anim.right_to_left);
            mResolutionLayout.startAnimation(enterAnim);
        } else {
            // 播放退出动画
            if (mResolutionLayout.getVisibility() == VISIBLE) {
                Animation exitAnim = AnimationUtils.loadAnimation(
                        mContext, R.anim.left_to_right);
                mResolutionLayout.startAnimation(exitAnim);
            }
            mResolutionLayout.setVisibility(GONE);
            // 隐藏切换提示信息
            mSwitchNoticeText.setVisibility(GONE);
        }
    }

    private void showBottomProgressBar(boolean isShow) {
        // In full screen the bottom bar never shows; a show request falls through to the hide
        // branch and stops its updates.
        if (isShow && !mIsFullScreenMode) {
            mBottomProgressBar.setVisibility(VISIBLE);
            post(mUpdateBottomProgress);
        } else {
            removeCallbacks(mUpdateBottomProgress);
            mBottomProgressBar.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置全屏模式
     */
    public void setScreenMode(boolean fullScreen) {
        // Assigned first because showControlInfoBar and topViewVisible read it.
        this.mIsFullScreenMode = fullScreen;
        showControlInfoBar(fullScreen);
        mFullScreenBtn.setImageResource(fullScreen
                ? R.drawable.small_screen_selector
                : R.drawable.full_screen_selector);

        // The user info row is shown only in full screen and only for type 0 items.
        if (mVideoItem != null && fullScreen) {
            int visibility = (mVideoItem.videoType == 0)
                    ? VISIBLE : GONE;
            mUserInfoLayout.setVisibility(visibility);
        } else {
            mUserInfoLayout.setVisibility(GONE);
        }
    }

    public void setVideoCategory(String category) {
        mVideoCategory = category;
    }

    /**
     * Load the given video item.
     *
     * @param videoItem Video item.
     */
    public void setVideo(VideoItem videoItem) {
        // A null item, an item without model data or a missing player is ignored without any
        // change.
        if (videoItem == null || videoItem.videoModelData == null
                || mVideoPlayer == null) {
            return;
        }
        LogUtils.d(TAG, "setVideo: " + videoItem.vid + ", "
                + videoItem.title + ", "
                + mResolution.toString(VideoRef.TYPE_VIDEO));
        // The previous item's play info and XiGua report are closed before mVideoItem is replaced,
        // then the new report begins; reportVideoPlayInfo(true) also stamps the new start time.
        showLoading(true);
        reportVideoPlayInfo(true);
        reportPlayFinish();
        mVideoItem = videoItem;
        reportPlayStart(videoItem);
        // A position saved by onViewHide or by switchResolution stays pending: the 2.0 player
        // builds a new engine for each model (so a start time set before it would be lost), and
        // the seek in onPrepared applies it. The new item's own seekPosition, copied into
        // mSeekPosition afterwards in updateVideoInfo, takes its place when positive.
        updateVideoInfo(videoItem);
        updateUserInfo(videoItem);
        updateCoverImgBlur();
        // Closing the resolution panel also hides any switch notice left from the previous video.
        showResolutionBar(false);
    }

    private void updateCoverImgBlur() {
        // Only type 10 items get a blurred cover, decoded at the MOTOR_LAYOUT size; for other
        // types the cover view is left as it is.
        if (mVideoItem != null && mVideoItem.videoType == 10) {
            // 确保封面图片显示出来
            if (mCoverImg.getVisibility() == GONE) {
                mCoverImg.setVisibility(View.VISIBLE);
            }
            Glide.with(mContext).asBitmap()
                    .load(mVideoItem.coverImg)
                    .transform(new GlideBlurTransformation(mContext, 20.0F, 0))
                    .override(MOTOR_LAYOUT_WIDTH, MOTOR_LAYOUT_HEIGHT)
                    .into(mCoverImg);
        }
    }

    private void showLoading(boolean isShow) {
        // Showing the spinner hides the error text, while hiding the spinner leaves that text
        // alone so onError can show it.
        mLoadingBar.setVisibility(isShow ? VISIBLE : GONE);
        if (isShow) {
            mPlayErrorText.setVisibility(GONE);
        }
    }

    /**
     * Only sets the selected state of the like button; the count text is not changed here.
     */
    public void setLikeVideo(boolean isLike) {
        mMotorDiggBtn.setSelected(isLike);
    }

    private void updateUserInfo(VideoItem videoItem) {
        if (videoItem != null && mUserImage != null) {
            // Type 0 items show the author name, a round avatar with a fallback image on error,
            // and the verified badge when set; other types hide the user info and the play count.
            if (videoItem.videoType != 0) {
                mUserInfoLayout.setVisibility(GONE);
                mPlayCountText.setVisibility(GONE);
            } else {
                mUserNameText.setText(videoItem.userName);
                Glide.with(this)
                        .setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                        .asBitmap()
                        .load(videoItem.userAvatarUrl)
                        .apply(new RequestOptions().circleCrop())
                        .error(R.mipmap.author_def_head)
                        .into(mUserImage);
                if (videoItem.userVerified
                        && videoItem.videoType == 0) {
                    mUserVerifiedIcon.setVisibility(VISIBLE);
                } else {
                    mUserVerifiedIcon.setVisibility(INVISIBLE);
                }
            }
        }
    }

    private void updateVideoInfo(VideoItem videoItem) {
        // 重置下videoModel
        mVideoPlayer.setResolution(mResolution);
        mVideoPlayer.setVideoModel(videoItem.videoModelData.toString());
        mResolutionAdapter.setDataList(new ArrayList<>(), 0);

        if (videoItem.seekPosition > 0) {
            mSeekPosition = videoItem.seekPosition;
        }

        // 更新分辨率文本
        mResolutionText.setText(getResolutionText(mResolution));

        // 更新标题
        mTitleText.setText(videoItem.title);

        // 更新播放次数
        mPlayCountText.setText(mContext.getString(R.string.video_watch_count,
                ViewUtils.formatCount(mContext, videoItem.watchCount)));

        // Type 10 items show the motor author and content, the like button and its count, and hide
        // the bottom control layer.
        if (videoItem.videoType == 10) {
            // 更新车主信息
            mMotorTitleText.setVisibility(VISIBLE);
            mMotorDiggBtn.setVisibility(VISIBLE);
            mMotorContentText.setVisibility(VISIBLE);
            mMotorDiggCountText.setVisibility(VISIBLE);
            // 隐藏播放控制条
            mControlBarLayout.setVisibility(INVISIBLE);
            // 写入车主展示数据
            mMotorTitleText.setText(videoItem.motorAuthor);
            mMotorContentText.setText(videoItem.motorContent);
        }
    }

    /**
     * User info follows the same rule as setScreenMode, shown only in full screen for type 0; the
     * play count shows for type 0 and is left untouched while no item is loaded.
     */
    private void topViewVisible(int visible) {
        if (mVideoItem != null && mIsFullScreenMode) {
            visible = (mVideoItem.videoType == 0)
                    ? visible : GONE;
            mUserInfoLayout.setVisibility(visible);
        } else {
            mUserInfoLayout.setVisibility(GONE);
        }
        if (mVideoItem != null) {
            visible = (mVideoItem.videoType == 0)
                    ? visible : GONE;
            mPlayCountText.setVisibility(visible);
        }
    }

    /**
     * The adapter row maps back to supported index length - 1 - position, the inverse of
     * getSelectResolutionIndex: with four resolutions, row 0 picks index 3. A missing list or
     * out-of-range row leaves mResolution unchanged, but the notice is still shown.
     */
    private void switchResolution(int position) {
        LogUtils.d(TAG, "switchResolution() " + position);
        String preResolution = mResolution.toString(VideoRef.TYPE_VIDEO);
        // 隐藏分辨率控制栏
        Animation exitAnim = AnimationUtils.loadAnimation(mContext,
                R.anim.left_to_right);
        mResolutionLayout.startAnimation(exitAnim);
        mResolutionLayout.setVisibility(GONE);
        // 更新视频播放清晰度
        Resolution[] resolutions = mVideoPlayer.getSupportedResolutions();
        if (resolutions != null && position < resolutions.length) {
            mResolution = resolutions[resolutions.length - 1 - position];
            mVideoPlayer.setResolution(mResolution);
            // When AndroidUtils.isGQChannel() is true, the model is reloaded and the current
            // position saved for onPrepared to seek to; otherwise only setResolution is called.
            if (AndroidUtils.isGQChannel()) {
                mSeekPosition = mVideoPlayer.getCurrentPosition();
                mVideoPlayer.setVideoModel(mVideoItem.videoModelData.toString());
            }
        }

        // The notice stays visible until onRenderStart replaces it with the finished text and
        // hides it 3000 ms later, or until the resolution panel is closed.
        mSwitchNoticeText.setVisibility(VISIBLE);
        String resolutionText = getResolutionText(mResolution);
        String switchNotice = String.format(
                getResources().getString(R.string.switching_resolution),
                resolutionText);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(
                switchNotice);
        // Same offset rule as the finished notice, but the highlight starts at character 5 of the
        // formatted text.
        spannableBuilder.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.colorAccent)), 5, 5 + resolutionText.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mSwitchNoticeText.setText(spannableBuilder);
        mResolutionText.setText(resolutionText);

        mResolutionAdapter.notifyDataSetChanged();

        // 上报切换分辨率事件
        EventReporter.report("event_video_play_change_resolution",
                2, params -> {
                    // The event carries the resolution names from before and after the switch.
                    params.put("pre_resolution", preResolution);
                    params.put("target_resolution", mResolution.toString(VideoRef.TYPE_VIDEO));
                });
    }

    /**
     * 视频播放组件的生命周期监听
     */
    public class ViewObserver implements LifecycleObserver {
        /**
         * Each resume makes the next prepare size the surface and show the controls; the focus
         * request's result is not used, and the cast needs this view to live in an Activity
         * context.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onViewShow() {
            mIsFirstPlayVideo = true;
            mAudioFocus.requestAudioFocus();
            MediaCenter.getInstance().setDrivingLimitListener(
                    (Activity) getContext(), MediaCenter.TYPE_VIDEO);
            // Tells listeners the current state so they match it after the screen returns.
            EventBus.getDefault().post(new PlayEvent(isPlaying() ? 3 : 2));
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onViewHide() {
            // Closes both reports, releases focus, saves the position for the next setVideo, stops
            // all three runnables and stops the retry timer while remembering whether one ran.
            LogUtils.d(TAG, "ViewObserver() ON_STOP");
            reportPlayFinish();
            mAudioFocus.release();
            // 视频页面切到后台时,上报视频播放数据
            reportVideoPlayInfo(false);
            // The last position is kept so the next setVideo seeks to it once prepared.
            mSeekPosition = mVideoPlayer.getCurrentPosition();
            removeCallbacks(mUpdateProgress);
            removeCallbacks(mHideProgressBar);
            removeCallbacks(mUpdateBottomProgress);
            // Read before disposeCancel, which nulls mNetworkDis.
            mRetryOnStart = mNetworkDis != null;
            disposeCancel();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            LogUtils.d(TAG, "ViewObserver() ON_START");
            // Focus is set up again on every start, after onViewHide released it; this is the only
            // place AudioFocusChange is installed.
            mAudioFocus.init(getContext(),
                    MediaCenter.TYPE_VIDEO, new AudioFocusChange());
            if (mRetryOnStart) {
                mRetryOnStart = false;
                if (mNetworkDis == null) {
                    postNetWork();
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            LogUtils.d(TAG, "ViewObserver() ON_DESTROY");
            // Detaches the player listener and the host listener and stops the retry timer; the
            // player itself is released in surfaceDestroyed.
            mVideoPlayer.setPlayListener(null);
            mOnVideoPlayListener = null;
            disposeCancel();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            // Removes the driving limit listener set in onViewShow.
            MediaCenter.getInstance().setDrivingLimitListener(null, MediaCenter.TYPE_VIDEO);
        }
    }

    /**
     * Reports the current item's play info with stop time, percent and resolution, then records a
     * new start time when start is true; with no item loaded nothing is reported, but the start
     * time is still set.
     */
    private void reportVideoPlayInfo(boolean start) {
        if (mVideoItem != null) {
            mVideoReport.setCategory(mVideoCategory)
                    .setStop(System.currentTimeMillis())
                    .setPercent(getPercent())
                    .setResolution(mResolution.toString(VideoRef.TYPE_VIDEO))
                    .report();
        }
        if (start) {
            mVideoReport.setStart(System.currentTimeMillis());
        }
    }

    /**
     * Percent of the cached position over the duration, clamped to 1..100: 0 ms gives 1, 45000 of
     * 180000 gives 25, a position past the duration gives 100, and no duration gives 1.
     */
    private int getPercent() {
        int percent = (mDuration > 0) ? (mPosition * 100) / mDuration : 0;
        percent = Math.max(1, percent);
        return Math.min(percent, 100);
    }

    /**
     * Acts only on type 0 items with an open XiGua report: refreshes mPosition, sends the percent
     * with 0 raised to 1, and drops the report so it is finished once.
     */
    private void reportPlayFinish() {
        if (mXiGuaReport != null && mVideoPlayer != null
                && mVideoItem != null
                && mVideoItem.videoType == 0) {
            mPosition = mVideoPlayer.getCurrentPosition();
            // 设置播放进度信息
            int percent = 0;
            if (mDuration > 0) {
                percent = (mPosition * 100) / mDuration;
            }
            percent = (percent == 0) ? 1 : percent;
            mXiGuaReport.setPercent(percent)
                    .finish();
            mXiGuaReport = null;
        }
    }

    /**
     * Begins a report only for type 0 items whose groupId is above 1; reportPlayFinish closes it
     * on the next setVideo or ON_STOP.
     */
    private void reportPlayStart(VideoItem videoItem) {
        if (videoItem.videoType == 0
                && videoItem.groupId > 1) {
            mXiGuaReport = new XiGuaReport();
            mXiGuaReport.setGroupId(videoItem.groupId)
                    .setCategory("video")
                    .setPosition("list")
                    .setVid(videoItem.vid)
                    .begin();
        }
    }

    /**
     * Each call adds another ViewObserver to the owner; its ON_START is where the audio focus
     * listener is installed.
     */
    public void bindLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new ViewObserver());
    }

    /**
     * Replaced on each call and cleared in ON_DESTROY; back, full screen, select and like taps
     * need it.
     */
    public void setVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
        mOnVideoPlayListener = onVideoPlayListener;
    }

    /**
     * Callbacks to the host for back, like and select-number taps, full screen changes and
     * playback completion; onScreenModeChange receives the mode to switch to.
     */
    public interface OnVideoPlayListener {
        void onBack();

        void onCompletion();

        void onScreenModeChange(boolean isFullScreen);

        void onSelectNum();

        void onLikeVideo();
    }
}
