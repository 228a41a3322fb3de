/*
 * Runs a bound, started audio player that keeps a play queue, resolves each queue entry through
 * AudioLoader and plays the result on a TTVideoEngine. Bound clients use AudioPlayerStub, while
 * media-center commands, the select broadcast and engine completion call the same play, pause,
 * loadNext, loadPrevious and playAudioByPosition helpers. Loading is asynchronous:
 * focusAudioByPosition records the index and asks the loader, and LoaderCallBack.onAudioInfo later
 * installs the item, starting it only when mAutoPlay and mIsAudioFocus are both set. The focus
 * listener, the engine listener and the play helpers share mIsAudioFocus, mIsResumePlay and
 * mNeedTranslatePauseToInterrupt, which decide whether the engine may keep playing and how a stop
 * is reported.
 */
package com.bytedance.auto.lite.player.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.auto.lite.adaption.func.media.MediaOrderConsumer;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.player.AudioLoader;
import com.bytedance.auto.lite.player.IAudioPlayer;
import com.bytedance.auto.lite.player.IPlayerListener;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.auto.lite.player.utils.PlayerUtils;
import com.bytedance.mediacenter.IAudioFocus;
import com.bytedance.mediacenter.IMediaController;
import com.bytedance.mediacenter.MediaCenter;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AudioService extends Service {
    /**
     * Error code that LoaderCallBack.onError sends to every registered client when loading an
     * entry's info fails.
     */
    public static final int NETWORK_ERROR = -1;
    /**
     * Serves both as the broadcast action registered in onCreate and as the int extra key that
     * carries the queue index.
     */
    public static final String ACTION_SELECT_AUDIO = "action_select_audio_position";
    private final String TAG = "AudioService";

    /// 播放器引擎
    private TTVideoEngine mPlayerEngine;

    /// 播放队列
    private final List<Audio> mPlayList;

    /// 当前音频
    private AudioItem mAudioItem;

    /// 当前播放分类
    private String mCategory;

    /// 当前播放位置
    private int mCurrentPlayIndex;

    /// 上次播放开始时间
    private long mStartTime;

    /// 音频数据加载器
    private AudioLoader mAudioLoader;

    /// 倍速
    private float mSpeed;

    /// 音频焦点管理
    private IAudioFocus mAudioFocus;

    /// 是否获得焦点
    private boolean mIsAudioFocus;

    /// 是否音频焦点丢失被打断
    private boolean mNeedTranslatePauseToInterrupt;

    /// 是否应用在前台
    private boolean mIsAppForeground;

    /// service 是否处于正在结束状态
    private boolean mIsFinishing;

    /// 是否播放列表有变更
    private boolean mIsPlayListUpdated;

    /// 自动播放标记
    private boolean mAutoPlay;

    /// Service端的接口回调Stub对象
    private final IBinder mAudioPlayerStub;

    /// 客户端最大接口回调对象数，当前为2
    private final int MAX_CLIENT_CALLBACK_SIZE;

    /// 服务端持有每个Client的IPlayerListener接口对象
    private final IPlayerListener[] mClientCallbackList;

    /// 媒体中心全局监听
    private final IMediaController mMediaController;

    /// 主动播放某集
    private final BroadcastReceiver mAudioSelectReceiver;

    /// 持续监听播放器引擎
    private final PlayerEngineListener mPlayerEngineListener;

    /// 应用前后台监听
    private final LifecycleObserver mAppForeBackObserver;

    /// 恢复中断播放标记
    private boolean mIsResumePlay;

    /**
     * Only final collaborators are built here. The engine, focus object and loader are created in
     * onCreate, and the media controller and lifecycle observer have no effect until onCreate
     * registers them.
     */
    public AudioService() {
        mPlayerEngineListener = new PlayerEngineListener();
        mAudioPlayerStub = new AudioPlayerStub();
        MAX_CLIENT_CALLBACK_SIZE = 2;
        mPlayList = new ArrayList<>();
        // Clients are held by slot rather than in a growable list, so registerListener with an
        // index of 0 or 1 overwrites whatever listener that slot already held.
        mClientCallbackList = new IPlayerListener[MAX_CLIENT_CALLBACK_SIZE];
        mCurrentPlayIndex = 0;
        mSpeed =  1.0F;
        // With autoplay on, an item returned by the loader starts playing at once; focusAudio
        // clears this flag so that the item is only shown.
        mAutoPlay = true;
        mIsPlayListUpdated = false;
        mIsAudioFocus = false;

        mAudioSelectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // If the extra is missing the position is -1. playAudioByPosition still requests
                // focus, pauses the engine and seeks to 0 before focusAudioByPosition rejects -1.
                int position = intent.getIntExtra(ACTION_SELECT_AUDIO, -1);
                playAudioByPosition(position);
            }
        };

        mIsResumePlay = false;
        mStartTime = 0;
        // Media-center commands are routed to the same private helpers that the binder uses. The
        // first argument 0 is also the value passed to unregisterController in onDestroy.
        mMediaController = new MediaOrderConsumer(0,
                this::play,
                this::pause,
                this::loadPrevious,
                this::loadNext);

        // The observer watches the whole process. ON_START only records the flag, while ON_STOP
        // also re-evaluates foreground status from the current engine state.
        mAppForeBackObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private void onAppForeground() {
                mIsAppForeground = true;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private void onAppBackground() {
                mIsAppForeground = false;
                toggleForeground(isPlaying());
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG, "onBind()");
        // Every client receives the same stub; clients are told apart only by the index they pass
        // to registerListener.
        return mAudioPlayerStub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i(TAG, "onCreate()");

        // The service enters the foreground before the engine and other collaborators exist, and
        // the lifecycle observer is added before the engine is created.
        AndroidUtils.setForegroundService(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mAppForeBackObserver);

        mPlayerEngine = new TTVideoEngine(getApplicationContext(), 0);
        TTVideoEngine.setIntValue(106, 0);
        TTVideoEngine.setIntValue(105, 0);
        TTVideoEngine.setTTDNSServerHost("dig.bdurl.net");
        // The listener is attached before any video model is set, so state changes for the first
        // loaded item are seen.
        mPlayerEngine.setListener(mPlayerEngineListener);

        mAudioFocus = MediaCenter.getInstance().getAudioFocus();
        // Focus is initialised once here, but play paths call requestAudioFocus again each time;
        // AudioFocusChange receives later gains and losses.
        mAudioFocus.init(this, 0, new AudioFocusChange());

        mAudioLoader = new AudioLoader();
        // One callback instance handles both successful loads and load errors.
        LoaderCallBack loaderCallBack = new LoaderCallBack();
        mAudioLoader.setInfoCallBack(loaderCallBack);
        mAudioLoader.setLoadErrorCallBack(loaderCallBack);

        MediaCenter.getInstance().registerController(mMediaController);
        registerAudioSelectReceiver();
        // Starting the service in addition to binding, together with START_STICKY, keeps it alive
        // after clients unbind.
        AudioService.start(getApplicationContext());
        // 初始化状态
        MediaCenter.getInstance().updateAudioPlaybackState(100);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG,"onStartCommand()");
        return Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.d(TAG,"onUnbind()");
        // Returning true makes the system call onRebind when a client binds again after all
        // clients had unbound.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        LogUtils.d(TAG,"onRebind()");
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        LogUtils.i(TAG, "onDestroy()");
        super.onDestroy();

        // The flag is set before the engine is released so that any state callback fired during
        // release skips the MediaCenter updates and foreground toggling.
        mIsFinishing = true;
        mPlayerEngine.release();
        mAudioLoader.release();
        // 释放状态
        MediaCenter.getInstance().updateAudioPlaybackState(104);
        MediaCenter.getInstance().unregisterController(0);
        unregisterAudioSelectReceiver();
    }

    private final class AudioPlayerStub extends IAudioPlayer.Stub {

        @Override
        public void addAudioList(int position, List<Audio> list) {
            // Position 0 prepends and any other value appends. When prepending a single entry that
            // has no category, the entry takes the current category, and the index is shifted so
            // it still points at the same audio (index 3 plus 2 prepended entries gives 5).
            if (position == 0) {
                if (list != null && list.size() == 1 && TextUtils.isEmpty(list.get(0).category)) {
                    list.get(0).category = mCategory;
                }
                mPlayList.addAll(0, list);
                mCurrentPlayIndex += list.size();
            } else {
                mPlayList.addAll(list);
            }
            // The flag stays set until a client reads it through syncPlayList.
            mIsPlayListUpdated = true;
            LogUtils.i(TAG, "addAudioList, size: " + list.size());
        }

        @Override
        public void playAudio(int position) {
            playAudioByPosition(position);
        }

        @Override
        public void focusAudio(int position) {
            // Clearing autoplay makes the loader callback install the item paused and send
            // onFocused plus onPause; a later play() then prepares the engine and turns autoplay
            // back on.
            mAutoPlay = false;
            focusAudioByPosition(position);
        }

        @Override
        public void setAudioList(List<Audio> list) {
            // A null or empty list leaves the current queue and index untouched.
            if (list == null || list.isEmpty()) {
                LogUtils.e(TAG, "setAudioList error, empty audio play list.");
                return;
            }
            mCurrentPlayIndex = 0;
            mPlayList.clear();
            mPlayList.addAll(list);

            // The category is only moved onto the current item when an item exists; otherwise
            // mCategory is set later by focusAudioByPosition.
            if (mAudioItem != null && list.size() > 0 && !list.get(0).category.equals(mCategory)) {
                mCategory = list.get(0).category;
                mAudioItem.category = mCategory;
            }
            mIsPlayListUpdated = true;
            LogUtils.i(TAG, "setAudioList, size: " + list.size() + ", category: " + mCategory);
        }

        @Override
        public void setDataSource(String url) {
            mPlayerEngine.setDirectURL(url);
        }

        @Override
        public void play() {
            AudioService.this.play();
        }

        @Override
        public void pause() {
            AudioService.this.pause();
        }

        @Override
        public void resume() {
            onResume();
        }

        @Override
        public void stop() {
            reportPlayDuration();
            // The engine is stopped, not released, so play() can restart it by setting the model
            // again when the state reads stopped.
            mPlayerEngine.stop();
        }

        @Override
        public void next() {
            loadNext();
        }

        @Override
        public void previous() {
            loadPrevious();
        }

        @Override
        public void release() {
            reportPlayDuration();
            mPlayerEngine.stop();
        }

        @Override
        public void registerListener(int index, IPlayerListener listener) {
            // An index of 2 or more is dropped without error.
            if (index < MAX_CLIENT_CALLBACK_SIZE) {
                mClientCallbackList[index] = listener;
            }
        }

        @Override
        public int getDuration() {
            return mPlayerEngine.getDuration();
        }

        @Override
        public int getCurrentPosition() {
            return mPlayerEngine.getCurrentPlaybackTime();
        }

        @Override
        public int getBufferedProgress() {
            return mPlayerEngine.getLoadedProgress();
        }

        @Override
        public void seekTo(int progress) {
            mPlayerEngine.seekTo(progress, null);
        }

        @Override
        public float getPlaySpeed() {
            return mSpeed;
        }

        @Override
        public void setPlaybackSpeed(float speed) {
            LogUtils.d(TAG, "setPlaybackSpeed: " + speed);
            // Accepted speeds lie in (0, 2]: 1.5 is applied, while 0 or 2.5 is logged and ignored,
            // leaving mSpeed unchanged. Pitch is set to the same value as speed.
            if (speed <= 0 || speed > 2) {
                LogUtils.e(TAG, "wrong playback speed set: " + speed);
                return;
            }
            mSpeed = speed;
            PlaybackParams playbackParams = new PlaybackParams();
            playbackParams.setSpeed(speed);
            playbackParams.setPitch(speed);
            mPlayerEngine.setPlaybackParams(playbackParams);
            EventReporter.report("event_audio_action", 2, (map -> {
                map.put("action", "switch_speed");
                map.put("speed", speed);
            }));
        }

        @Override
        public void setVideoModel(String videoModel) {
            mPlayerEngine.setVideoModel(PlayerUtils.buildVideoModel(videoModel));
        }

        @Override
        public boolean isAudioFocus() {
            return mIsAudioFocus;
        }

        @Override
        public AudioItem getCurrentAudioItem() {
            if (mAudioItem != null) {
                // The position is refreshed on every read because prepending entries in
                // addAudioList shifts mCurrentPlayIndex.
                mAudioItem.position = mCurrentPlayIndex;
            }
            return mAudioItem;
        }

        @Override
        public List<Audio> getAudioList() {
            return mPlayList;
        }

        @Override
        public int getPlayListSize() {
            return mPlayList.size();
        }

        @Override
        public boolean isPlaying() {
            return AudioService.this.isPlaying();
        }

        @Override
        public boolean syncPlayList() {
            // The call returns true once per batch of updates: after two setAudioList calls, the
            // first sync returns true and the second returns false.
            if (mIsPlayListUpdated) {
                mIsPlayListUpdated = false;
                return true;
            }
            return false;
        }
    }

    /**
     * TTPlayer引擎的监听组件
     */
    private final class PlayerEngineListener implements VideoEngineListener {
        @Override
        public void onPlaybackStateChanged(TTVideoEngine ttVideoEngine, int playbackState) {
            LogUtils.d(TAG, "onPlaybackStateChanged " + playbackState);
            // An engine that reports playing without focus is paused at once and reported as
            // paused. Non-playing states are reported as interrupted while a transient focus loss
            // is pending.
            int playState;
            boolean isPlaying = playbackState == 1;
            if (isPlaying) {
                if (!mIsAudioFocus) {
                    ttVideoEngine.pause();
                    // 暂停
                    playState = 102;
                } else {
                    // 播放
                    playState = 101;
                }
            } else {
                if (mNeedTranslatePauseToInterrupt) {
                    // 被打断
                    playState = 103;
                } else {
                    playState = 102;
                }
            }
            if (mAudioItem != null) {
                mAudioItem.setPlayState(playState);
            }
            // Each state change republishes the state, the current item and the whole queue,
            // unless the service is finishing.
            if (!mIsFinishing) {
                MediaCenter.getInstance().updateAudioPlaybackState(playState);
                MediaCenter.getInstance().onAudioInfoUpdate(mAudioItem);
                MediaCenter.getInstance().onAudioListUpdate(mPlayList);
                toggleForeground(isPlaying);
            }
        }

        @Override
        public void onCompletion(TTVideoEngine ttVideoEngine) {
            // Clients are notified first, then loadNext advances. On the last entry nothing new is
            // loaded, but onEndPlayList is sent.
            for (IPlayerListener listener: mClientCallbackList) {
                if (listener != null) {
                    try {
                        listener.onCompletion();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUtils.i(TAG, "auto play next...");
            loadNext();
            EventReporter.report("event_audio_action", 1, (map -> map.put("action", "auto_next")));
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            LogUtils.d(TAG, "onError()");
            // The engine's own error code is forwarded, followed by onPause; the engine itself is
            // not stopped here.
            for (IPlayerListener listener: mClientCallbackList) {
                if (listener != null) {
                    try {
                        listener.onError(error.code);
                        listener.onPause();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine ttVideoEngine, int width, int height) {
        }

        @Override
        public void onPrepare(TTVideoEngine ttVideoEngine) {
        }

        @Override
        public void onPrepared(TTVideoEngine ttVideoEngine) {
            LogUtils.d(TAG, "onPrepared, mIsAudioFocus: " + mIsAudioFocus);
            // The engine call sits inside the listener loop, so it runs once per registered client
            // and not at all when no client is registered.
            for (IPlayerListener listener: mClientCallbackList) {
                if (listener != null) {
                    try {
                        if (mIsAudioFocus) {
                            listener.onPrepared();
                            ttVideoEngine.play();
                        } else {
                            // Without focus, the prepared engine is paused and clients are told
                            // it paused.
                            ttVideoEngine.pause();
                            listener.onPause();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onRenderStart(TTVideoEngine ttVideoEngine) {
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine ttVideoEngine, int loadState) {
        }

        @Override
        public void onBufferingUpdate(TTVideoEngine ttVideoEngine, int percent) {
        }

        @Override
        public void onVideoStatusException(int status) {
        }

        @Override
        public void onStreamChanged(TTVideoEngine ttVideoEngine, int streamType) {
        }
    }

    private final class AudioFocusChange implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils.d(TAG, "onAudioFocusChange(), " + focusChange);
            // Focus changes other than these three are ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Focus gain restarts playback only after a transient loss that interrupted
                    // playing audio; play() runs before the flag is cleared.
                    if (mNeedTranslatePauseToInterrupt) {
                        play();
                        mNeedTranslatePauseToInterrupt = false;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // After a permanent loss, playback is not restarted on gain; mIsResumePlay
                    // lets a later client resume() request focus and continue.
                    mIsAudioFocus = false;
                    if (isPlaying()) {
                        mIsResumePlay = true;
                    }
                    pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    mIsAudioFocus = false;
                    if (isPlaying()) {
                        mIsResumePlay = true;
                        // The interrupt flag is set before pause() so that the engine's state
                        // callback reports the stop as interrupted rather than paused.
                        mNeedTranslatePauseToInterrupt = true;
                    }
                    pause();
                    break;
            }
        }
    }

    private final class LoaderCallBack implements AudioLoader.InfoCallBack, AudioLoader.LoadErrorCallback {

        @Override
        public void onAudioInfo(AudioItem audioItem) {
            // Items without a video model are dropped: neither the index nor the clients are
            // updated.
            if (TextUtils.isEmpty(audioItem.videoModel)) {
                return;
            }
            LogUtils.d(TAG, "LoaderCallBack(), start play: " + audioItem.mediaId);
            // The duration of the previous item is reported before mAudioItem is replaced, because
            // the report reads that item's category.
            reportPlayDuration();
            mAudioItem = audioItem;

            // The loaded item may not match the entry at the current index. It is located by
            // groupId, for example index 2 becomes 4 when entry 4 matches. If no entry matches,
            // the index stays as it is and the item keeps its own position.
            if (!audioItem.mediaId.equals(mPlayList.get(mCurrentPlayIndex).groupId)) {
                for (int i = 0; i < mPlayList.size(); i++) {
                    if (audioItem.mediaId.equals(mPlayList.get(i).groupId)) {
                        mAudioItem.position = i;
                        mCurrentPlayIndex = i;
                        break;
                    }
                }
            } else {
                mAudioItem.position = mCurrentPlayIndex;
            }

            // mCategory was set from the queue entry by focusAudioByPosition, or by setAudioList.
            mAudioItem.setCategory(mCategory);
            mPlayerEngine.setVideoModel(getVideoModelPlayback(audioItem.videoModel));
            // Timing starts only when the item really plays; otherwise clients get onFocused then
            // onPause, so the item shows as selected but paused.
            if (mAutoPlay && mIsAudioFocus) {
                mStartTime = System.currentTimeMillis();
                mPlayerEngine.play();
                for (IPlayerListener listener : mClientCallbackList) {
                    if (listener != null) {
                        try {
                            listener.onPlay();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                EventReporter.report("event_audio_play_count", 3, (map -> {
                    map.put("play", "start");
                    map.put("category", mAudioItem.category);
                    map.put("position", mAudioItem.position);
                }));
            } else {
                for (IPlayerListener listener: mClientCallbackList) {
                    if (listener != null) {
                        try {
                            listener.onFocused();
                            listener.onPause();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void onError() {
            for (IPlayerListener listener: mClientCallbackList) {
                if (listener != null) {
                    try {
                        listener.onError(NETWORK_ERROR);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void registerAudioSelectReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SELECT_AUDIO);
        registerReceiver(mAudioSelectReceiver, intentFilter);
    }

    private void unregisterAudioSelectReceiver() {
        unregisterReceiver(mAudioSelectReceiver);
    }

    /**
     * Resumes only audio that was playing when focus was lost and whose focus has not come back;
     * if the focus request fails, both flags stay as they are.
     */
    private void onResume() {
        LogUtils.d(TAG, "onResume()");
        if (!mIsAudioFocus && mIsResumePlay) {
            if (mAudioFocus.requestAudioFocus()) {
                mIsAudioFocus = true;
                mIsResumePlay = false;
                play();
                LogUtils.d(TAG,"interrupted audio play has been resumed playing");
            }
        }
    }

    private void play() {
        // When focus is refused, play returns without notifying clients or reporting.
        if (!mAudioFocus.requestAudioFocus()) return;
        LogUtils.d(TAG, "play()");
        // The start time is reset only when not already playing, so repeated play calls do not
        // restart duration timing.
        if (!isPlaying()) {
            mStartTime = System.currentTimeMillis();
            // 0: 已停止
            if (mAudioItem != null && mPlayerEngine.getPlaybackState() == 0) {
                mPlayerEngine.setVideoModel(getVideoModelPlayback(mAudioItem.videoModel));
                LogUtils.d(TAG,"start resume play after stop.");
            }
        }
        mIsAudioFocus = true;
        // After focusAudio the model is set but autoplay is off, so the engine is prepared here
        // and autoplay is turned back on.
        if (!mAutoPlay && mAudioItem != null) {
            mPlayerEngine.prepare();
            mAutoPlay = true;
        }
        mPlayerEngine.play();
        for (IPlayerListener listener: mClientCallbackList) {
            if (listener != null) {
                try {
                    listener.onPlay();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        EventReporter.report("event_audio_action", 1, (map -> map.put("action", "play")));
    }

    private void pause() {
        LogUtils.d(TAG, "pause()");
        // reportPlayDuration clears mStartTime once it reports, so a second pause without a play
        // in between reports nothing.
        reportPlayDuration();
        mPlayerEngine.pause();
        for (IPlayerListener listener: mClientCallbackList) {
            if (listener != null) {
                try {
                    listener.onPause();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        EventReporter.report("event_audio_action", 1, (map -> map.put("action", "pause")));
    }

    private boolean isPlaying() {
        // 1: 播放中
        return mPlayerEngine != null && mPlayerEngine.getPlaybackState() == 1;
    }

    private void playAudioByPosition(int position) {
        // A refused focus request aborts before the index or engine is touched.
        if (!mAudioFocus.requestAudioFocus()) {
            LogUtils.e(TAG, "requestAudioFocus failed!");
            return;
        }
        mAutoPlay = true;
        mIsAudioFocus = true;
        // The old item is paused and rewound because the new one loads asynchronously and replaces
        // the model only in the loader callback.
        mPlayerEngine.pause();
        mPlayerEngine.seekTo(0, null);
        focusAudioByPosition(position);
    }

    private void focusAudioByPosition(int position) {
        // An out-of-range index leaves the index, category and loader untouched.
        if (position < 0 || position >= mPlayList.size()) {
            LogUtils.e(TAG, "play audio error, wrong position = " + position + ", size = " + mPlayList.size());
            return;
        }
        mCurrentPlayIndex = position;
        mCategory = mPlayList.get(position).category;
        mAudioLoader.loadAudioInfo(mPlayList.get(position));
        LogUtils.d(TAG, "playAudio start loadAudioInfo: " + position);
    }

    private void loadNext() {
        // The index advances only below the last entry. Focus is requested and stored, so if it is
        // refused the loader callback shows the new item paused.
        if (mCurrentPlayIndex < mPlayList.size() - 1) {
            mCurrentPlayIndex++;
            mAutoPlay = true;
            mIsAudioFocus = mAudioFocus.requestAudioFocus();
            mAudioLoader.loadAudioInfo(mPlayList.get(mCurrentPlayIndex));
            LogUtils.d(TAG,"loadNext(), mCurrentPlayIndex = "
                    + mCurrentPlayIndex + ", size = " + mPlayList.size());
            EventReporter.report("event_audio_action", 1, (map -> map.put("action", "next")));
        }
        // This check also fires when the index has just advanced onto the last entry: with size 3
        // and index 1, entry 2 loads and onEndPlayList is sent. With an empty list, 0 never equals
        // -1, so nothing is sent.
        if (mCurrentPlayIndex == mPlayList.size() - 1) {
            for (IPlayerListener listener: mClientCallbackList) {
                if (listener != null) {
                    try {
                        listener.onEndPlayList();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void loadPrevious() {
        // The upper bound guards against an index left past the end by a shorter replacement list.
        // From index 1, entry 0 loads and onEndPlayList is then sent.
        if (mCurrentPlayIndex > 0 && mCurrentPlayIndex < mPlayList.size()) {
            mCurrentPlayIndex--;
            mAutoPlay = true;
            mIsAudioFocus = mAudioFocus.requestAudioFocus();
            mAudioLoader.loadAudioInfo(mPlayList.get(mCurrentPlayIndex));
            LogUtils.d(TAG,"loadPrevious(), mCurrentPlayIndex = "
                    + mCurrentPlayIndex + ", size = " + mPlayList.size());
            EventReporter.report("event_audio_action", 1, (map -> map.put("action", "previous")));
        }
        if (mCurrentPlayIndex == 0) {
            for (IPlayerListener listener: mClientCallbackList) {
                if (listener != null) {
                    try {
                        listener.onEndPlayList();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Parse errors are only printed, so a malformed string still yields a VideoModel around an
     * unfilled VideoRef.
     */
    private VideoModel getVideoModelPlayback(String videoModelJson) {
        VideoRef videoRef = new VideoRef();
        try {
            JSONObject jsonObject = new JSONObject(videoModelJson);
            videoRef.extractFields(jsonObject);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        VideoModel videoModel = new VideoModel();
        videoModel.setVideoRef(videoRef);
        return videoModel;
    }

    private void reportPlayDuration() {
        if (mAudioItem != null && mStartTime > 0) {
            // Integer division truncates: 4.8 s reports 4. Only 1 to 18000 seconds are reported;
            // 0.9 s gives 0, which is skipped and leaves mStartTime unchanged, so the next call
            // still measures from the same start.
            long durationSec = (System.currentTimeMillis() - mStartTime) / 1000;
            if (durationSec > 0 && durationSec <= 5 * 3600) {
                EventReporter.report("event_audio_play_duration", 2, (map -> {
                    map.put("duration", durationSec);
                    map.put("category", mAudioItem.category);
                }));
                mStartTime = 0;
            }
        }
    }

    //region 安全启动前台服务
    public static void start(Context context) {
        Intent service = new Intent(context, AudioService.class);
        // Android 8.0 and later require startForegroundService to start a service from the
        // background; earlier versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * 判断是否需要前台服务
     *
     * @param isPlaying 是否处于播放状态
     */
    private void toggleForeground(boolean isPlaying) {
        // 只在吉利渠道开启前台服务策略
        String channel = AndroidUtils.getChannel();
        // Foreground toggling applies only to the "jl" channel; on other channels the foreground
        // state set in onCreate is never changed here.
        if (!"jl".equals(channel)) {
            LogUtils.d(TAG, "Device is not a geely device, no need to toggle service");
            return;
        }
        // While the app is visible nothing changes. In the background, playing keeps the service
        // in the foreground, and anything else calls stopForeground(true), which also removes its
        // notification.
        if (mIsAppForeground) {
            LogUtils.d(TAG, "App is now foreground, no need to toggle service");
        } else {
            LogUtils.d(TAG, "App is now background, need to toggle service");
            if (isPlaying) {
                LogUtils.d(TAG, "Audio playing, service need to be in foreground");
                AndroidUtils.setForegroundService(this);
            } else {
                LogUtils.d(TAG, "Audio paused, service need to be in background");
                stopForeground(true);
            }
        }
    }
    //endregion
}
