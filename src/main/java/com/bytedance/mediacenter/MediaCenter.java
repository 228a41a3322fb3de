/*
 * Singleton hub that sends transport commands to registered controllers, tracks whether audio or
 * video is playing, and relays state changes to listeners on RxJava's single-thread scheduler.
 * Commands go to the live controller first, then video, then audio. Driving-limit updates reach
 * one callback and toggle the limit dialog, pausing or resuming only the video or live controller.
 * Controllers are held softly, and callbacks and the activity weakly, so registrants must keep
 * their own strong references. setAudioFocusProvider must run before getAudioFocus.
 */
package com.bytedance.mediacenter;

import android.app.Activity;

import com.bytedance.auto.lite.base.event.KeyUpEvent;
import com.bytedance.auto.lite.base.util.LogUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 用于统一维护和管理音视频，切换优先级
 * 常见的状态有：
 * 1、确认焦点
 * 2、广播状态
 * 3、键盘事件
 * 4、驾驶限制常驻回调
 *
 */
public final class MediaCenter {

    /**
     * Type codes matched against IMediaController.getType() in registerController and against
     * mediaType in unregisterController and setDrivingLimitListener.
     */
    public static final int TYPE_AUDIO = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_LIVE = 4;
    public static final int TYPE_EMPTY = 5;

    /**
     * Playback state codes; only PLAYING, CREATE and DESTROY change fields here, and every code is
     * still forwarded unchanged to the listeners.
     */
    public static final int STATE_CREATE = 100;
    public static final int STATE_PLAYING = 101;
    public static final int STATE_PAUSE = 102;
    public static final int STATE_INTERRUPT = 103;
    public static final int STATE_DESTROY = 104;

    /**
     * Capture state codes that updateCaptureState turns into ICaptureListener calls; the two
     * switch codes map to ICaptureListener.IN and OUT.
     */
    public static final int STATE_START_PREVIEW = 201;
    public static final int STATE_STOP_PREVIEW = 202;
    public static final int STATE_START_RECORD = 203;
    public static final int STATE_STOP_RECORD = 204;
    public static final int STATE_SWITCH_CAMERA_IN = 205;
    public static final int STATE_SWITCH_CAMERA_OUT = 206;

    private final String TAG = "MediaCenter";

    /**
     * Eager singleton built at class load; the private constructor blocks other instances.
     */
    private static final MediaCenter mMediaCenter = new MediaCenter();

    private MediaCenter() {
    }

    /**
     * The update methods keep at most one flag true: reporting PLAYING for one kind clears the
     * other, while any other state clears only its own flag.
     */
    private boolean mVideoIsPlaying;
    private boolean mAudioIsPlaying;

    /**
     * When both callbacks are alive, onDrivingLimitUpdate notifies only the status callback; the
     * mixed one is a fallback.
     */
    private WeakReference<IDrivingLimitListener> mLimitStatusCallback;
    private WeakReference<IDrivingLimitListener> mLimitMixedCallback;

    private ILimitDialog mLimitDialog;
    /**
     * The dialog is shown or hidden in onDrivingLimitUpdate only while this reference still
     * resolves to an activity.
     */
    private WeakReference<Activity> mActivity;

    /**
     * An empty Optional means no listener; the setters wrap with ofNullable, so passing null
     * removes a listener.
     */
    private Optional<IVideoPlaybackListener> mVideoPlaybackListener = Optional.empty();
    private Optional<IAudioPlaybackListener> mAudioPlaybackListener = Optional.empty();
    private Optional<ICaptureListener> mCaptureListener = Optional.empty();

    /**
     * One slot per type; a slot whose referent was cleared is skipped by the controller lookups.
     */
    private SoftReference<IMediaController> mVideoController;
    private SoftReference<IMediaController> mAudioController;
    private SoftReference<IMediaController> mLiveController;

    /**
     * getAudioFocus calls get() on this without a null check, so it throws NullPointerException
     * until a provider is set.
     */
    private Supplier<IAudioFocus> mAudioFocusSupplier;

    /**
     * Set when a video or live activity is bound and reset when it is unbound; only
     * setDrivingLimitListener reads it.
     */
    private boolean mIsDouYinOpened = false;

    /**
     * Records that CREATE was already delivered for the current video session, so a PLAYING report
     * without an earlier CREATE still gives listeners a CREATE first.
     */
    private boolean mIsVideoCreated = false;

    public static MediaCenter getInstance() {
        return mMediaCenter;
    }

    /**
     * Asks the supplier on every call; whether the same instance comes back depends on the
     * supplier.
     */
    public IAudioFocus getAudioFocus() {
        return mAudioFocusSupplier.get();
    }

    public ILimitDialog getLimitDialog() {
        return mLimitDialog;
    }

    /**
     * True when either flag is set; both are logged to help trace which kind is playing.
     */
    public boolean isPlaying() {
        boolean isPlaying = mVideoIsPlaying || mAudioIsPlaying;
        LogUtils.d(TAG, "isPlaying(): " + isPlaying + ", video: " + mVideoIsPlaying + ", audio: " + mAudioIsPlaying);
        return isPlaying;
    }

    public boolean isVideoPlaying() {
        return mVideoIsPlaying;
    }

    /**
     * Goes to the highest-priority live controller; nothing happens when no controller is
     * registered.
     */
    public void next() {
        LogUtils.d(TAG, "next()");
        getActiveController().ifPresent(controller -> controller.next());
    }

    /**
     * The Single only serves to hop threads: its dummy 0 is observed on the single scheduler, so
     * the listener runs there in queue order and this method returns at once.
     */
    public void onAudioInfoUpdate(Object musicInfo) {
        LogUtils.d(TAG, "onAudioInfoUpdate");
        mAudioPlaybackListener.ifPresent(listener -> {
            Single.create(emitter -> {
                emitter.onSuccess(0);
            }).observeOn(Schedulers.single()).subscribe(integer -> listener.onAudioInfoUpdate(musicInfo));
        });
    }

    /**
     * Same thread hop as onAudioInfoUpdate, with the list passed through as given.
     */
    public void onAudioListUpdate(List musicInfoList) {
        LogUtils.d(TAG, "onAudioListUpdate");
        mAudioPlaybackListener.ifPresent(listener -> {
            Single.create(emitter -> {
                emitter.onSuccess(0);
            }).observeOn(Schedulers.single()).subscribe(integer -> listener.onAudioListUpdate(musicInfoList));
        });
    }

    /**
     * At most one callback is told: the status callback if it is alive, otherwise the mixed
     * callback.
     */
    public void onDrivingLimitUpdate(boolean limit) {
        LogUtils.d(TAG, "onDrivingLimitUpdate: " + limit);
        if (mLimitStatusCallback != null && mLimitStatusCallback.get() != null) {
            mLimitStatusCallback.get().onVideoLimit(limit);
        } else if (mLimitMixedCallback != null && mLimitMixedCallback.get() != null) {
            mLimitMixedCallback.get().onVideoLimit(limit);
        }
        // Example: limit true with the dialog hidden shows it and pauses video; a repeated true
        // does nothing; a later false dismisses it and calls play. Audio keeps playing either way.
        if (mActivity != null && mActivity.get() != null) {
            if (mLimitDialog != null) {
                if (limit && !mLimitDialog.isShowing()) {
                    mLimitDialog.show();
                    getActiveVideoController().ifPresent(controller -> controller.pause());
                } else if (!limit && mLimitDialog.isShowing()) {
                    mLimitDialog.dismiss();
                    getActiveVideoController().ifPresent(controller -> controller.play());
                }
            }
        }
    }

    /**
     * Key codes are not sent to controllers here; they are posted as KeyUpEvent on the default
     * EventBus.
     */
    public void onKeyEvent(int keyCode) {
        LogUtils.d(TAG, "onKeyEvent: " + keyCode);
        EventBus.getDefault().post(new KeyUpEvent(keyCode));
    }

    public void pause() {
        LogUtils.d(TAG, "pause()");
        getActiveController().ifPresent(controller -> controller.pause());
    }

    public void play() {
        LogUtils.d(TAG, "play()");
        getActiveController().ifPresent(controller -> controller.play());
    }

    public void previous() {
        LogUtils.d(TAG, "previous()");
        getActiveController().ifPresent(controller -> controller.previous());
    }

    /**
     * A null controller or an unknown type is ignored. Registering clears the previous reference
     * of that type, which drops it without notifying the old controller.
     */
    public void registerController(IMediaController controller) {
        if (controller != null) {
            LogUtils.d(TAG, "registerController(), " + controller);
            if (controller.getType() == TYPE_AUDIO) {
                if (mAudioController != null) {
                    mAudioController.clear();
                }
                mAudioController = new SoftReference<>(controller);
            } else if (controller.getType() == TYPE_VIDEO) {
                if (mVideoController != null) {
                    mVideoController.clear();
                }
                mVideoController = new SoftReference<>(controller);
            } else if (controller.getType() == TYPE_LIVE) {
                LogUtils.d(TAG, "registerController() live controller");
                if (mLiveController != null) {
                    mLiveController.clear();
                }
                mLiveController = new SoftReference<>(controller);
            }
        }
    }

    /**
     * Returns this so the setters can be chained while configuring the singleton.
     */
    public MediaCenter setAudioFocusProvider(Supplier<IAudioFocus> audioFocus) {
        mAudioFocusSupplier = audioFocus;
        return this;
    }

    public MediaCenter setAudioPlaybackListener(IAudioPlaybackListener audioListener) {
        mAudioPlaybackListener = Optional.ofNullable(audioListener);
        return this;
    }

    public MediaCenter setCaptureListener(ICaptureListener captureListener) {
        mCaptureListener = Optional.ofNullable(captureListener);
        return this;
    }

    /**
     * Binds without a callback, so an earlier status callback stays in place unless activity is
     * null.
     */
    public void setDrivingLimitListener(Activity activity, int mediaType) {
        setDrivingLimitListener(activity, mediaType, null);
    }

    public MediaCenter setLimitDialog(ILimitDialog dialog) {
        mLimitDialog = dialog;
        return this;
    }

    /**
     * Null unregisters: it clears the mixed callback, dismisses the dialog and detaches its
     * activity, but leaves mActivity untouched.
     */
    public void setMixedDrivingLimitListener(IDrivingLimitListener callback) {
        LogUtils.d(TAG, "setMixedDrivingLimitListener(), callback: " + callback);
        if (callback != null) {
            mLimitMixedCallback = new WeakReference<>(callback);
        } else {
            if (mLimitMixedCallback != null) {
                mLimitMixedCallback.clear();
            }
            if (mLimitDialog != null) {
                mLimitDialog.dismiss();
                mLimitDialog.setActivity(null);
            }
        }
    }

    public MediaCenter setVideoPlaybackListener(IVideoPlaybackListener videoListener) {
        mVideoPlaybackListener = Optional.ofNullable(videoListener);
        return this;
    }

    /**
     * Clears the slot for the given type; codes other than audio, video and live are ignored.
     */
    @Deprecated
    public void unregisterController(int mediaType) {
        LogUtils.w(TAG, "unregisterController(), mediaType: " + mediaType);
        switch (mediaType) {
            case TYPE_AUDIO:
                if (mAudioController != null) {
                    mAudioController.clear();
                }
                break;
            case TYPE_VIDEO:
                if (mVideoController != null) {
                    mVideoController.clear();
                }
                break;
            case TYPE_LIVE:
                if (mLiveController != null) {
                    mLiveController.clear();
                }
                break;
        }
    }

    /**
     * PLAYING marks audio as playing and video as stopped; any other code only clears the audio
     * flag. Listeners are told through the single scheduler.
     */
    public void updateAudioPlaybackState(int audioState) {
        LogUtils.d(TAG, "updateAudioPlaybackState, " + audioState);
        mAudioIsPlaying = audioState == STATE_PLAYING;
        if (mAudioIsPlaying) {
            mVideoIsPlaying = false;
        }
        mAudioPlaybackListener.ifPresent(listener -> {
            Single.create(emitter -> {
                emitter.onSuccess(0);
            }).observeOn(Schedulers.single()).subscribe(integer -> listener.onAudioPlaybackStateChange(audioState));
        });
    }

    /**
     * The state itself is the emitted value, so the switch on the scheduler thread decides which
     * callback runs.
     */
    public void updateCaptureState(int captureState) {
        LogUtils.d(TAG, "updateCaptureState: " + captureState);
        mCaptureListener.ifPresent(listener -> {
            Single.<Integer>create(emitter -> emitter.onSuccess(captureState))
                    .observeOn(Schedulers.single())
                    .subscribe(integer -> {
                        // Codes outside the capture range fall through with no callback.
                        switch (integer) {
                            case STATE_START_PREVIEW:
                                listener.onStartPreview();
                                break;
                            case STATE_STOP_PREVIEW:
                                listener.onStopPreview();
                                break;
                            case STATE_START_RECORD:
                                listener.onStartRecord();
                                break;
                            case STATE_STOP_RECORD:
                                listener.onStopRecord();
                                break;
                            case STATE_SWITCH_CAMERA_IN:
                                listener.onUseCamera(ICaptureListener.IN);
                                break;
                            case STATE_SWITCH_CAMERA_OUT:
                                listener.onUseCamera(ICaptureListener.OUT);
                                break;
                        }
                    });
        });
    }

    /**
     * Example: PLAYING while no session is created sends CREATE and then PLAYING, both queued in
     * order; DESTROY resets the session flag, so the next PLAYING synthesizes CREATE again.
     */
    public void updateVideoPlaybackState(int videoState) {
        LogUtils.d(TAG, "updateVideoPlaybackState, " + videoState);
        mVideoIsPlaying = videoState == STATE_PLAYING;
        if (mVideoIsPlaying) {
            mAudioIsPlaying = false;
            if (!mIsVideoCreated) {
                notifyVideoPlaybackState(STATE_CREATE);
                mIsVideoCreated = true;
            }
        }
        // CREATE and DESTROY mark the session boundaries; an explicit CREATE is forwarded even
        // when one was already synthesized.
        if (videoState == STATE_CREATE) {
            mIsVideoCreated = true;
        } else if (videoState == STATE_DESTROY) {
            mIsVideoCreated = false;
        }
        notifyVideoPlaybackState(videoState);
    }

    /**
     * Priority is live, then video, then audio; the first reference that still resolves wins.
     */
    private Optional<IMediaController> getActiveController() {
        if (mLiveController != null && mLiveController.get() != null) {
            return Optional.ofNullable(mLiveController.get());
        }
        if (mVideoController != null && mVideoController.get() != null) {
            return Optional.ofNullable(mVideoController.get());
        }
        if (mAudioController != null && mAudioController.get() != null) {
            return Optional.ofNullable(mAudioController.get());
        }

        return Optional.empty();
    }

    /**
     * Leaves out audio so that driving limits pause and resume only video or live playback.
     */
    private Optional<IMediaController> getActiveVideoController() {
        if (mLiveController != null && mLiveController.get() != null) {
            return Optional.ofNullable(mLiveController.get());
        }
        if (mVideoController != null && mVideoController.get() != null) {
            return Optional.ofNullable(mVideoController.get());
        }

        return Optional.empty();
    }

    /**
     * videoState is captured by the lambda, so each queued notification delivers the value it was
     * called with.
     */
    private void notifyVideoPlaybackState(int videoState) {
        mVideoPlaybackListener.ifPresent(listener -> {
            Single.create(emitter -> emitter.onSuccess(0)).observeOn(Schedulers.single())
                    .subscribe(integer -> listener.onVideoPlaybackStateChange(videoState));
        });
    }

    /**
     * For video or live types, binding an activity reports CREATE and unbinding reports DESTROY
     * through updateVideoPlaybackState, which also clears the video playing flag. Audio types only
     * rebind. The dialog is dismissed and rebound on every call, even when the activity is
     * unchanged.
     */
    public void setDrivingLimitListener(Activity activity, int mediaType, IDrivingLimitListener callback) {
        LogUtils.d(TAG, "setDrivingLimitListener(), mediaType: " + mediaType + " activity: " + activity);
        if (callback != null) {
            mLimitStatusCallback = new WeakReference<>(callback);
        }
        if (mediaType == TYPE_VIDEO || mediaType == TYPE_LIVE) {
            if (!mIsDouYinOpened && activity != null) {
                mIsDouYinOpened = true;
            } else if (mIsDouYinOpened && activity == null) {
                mIsDouYinOpened = false;
            }
            // CREATE and DESTROY are not PLAYING, so this also clears mVideoIsPlaying.
            updateVideoPlaybackState(activity != null ? STATE_CREATE : STATE_DESTROY);
        }

        // Cleared before rebinding; with a null activity the stale reference then yields null, so
        // onDrivingLimitUpdate skips the dialog.
        if (mActivity != null) {
            mActivity.clear();
        }
        if (activity != null) {
            mActivity = new WeakReference<>(activity);
        } else {
            // Without an activity the status callback is dropped, so later limit updates go to the
            // mixed callback.
            if (mLimitStatusCallback != null) {
                mLimitStatusCallback.clear();
            }
        }
        if (mLimitDialog != null) {
            mLimitDialog.dismiss();
            mLimitDialog.setActivity(activity);
        }
    }
}
