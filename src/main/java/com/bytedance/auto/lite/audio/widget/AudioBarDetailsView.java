/*
 * Android playback bar that inflates previous, play, next, speed, collect and menu controls plus a
 * seek bar, and drives them through an AudioClient. bindLifecycle registers ViewObserver, which
 * binds the client on resume and unbinds it on stop. While bound, AudioClientListener callbacks
 * refresh the cached item, duration and button icons, and start mUpdateProgressBar, which polls
 * the playback position once a second. User drags on the seek bar map progress back to a seek
 * position. Previous and next report the track being left through AudioReport, while speed,
 * collect and menu clicks go to the host's OnAudioPlayListener.
 */
package com.bytedance.auto.lite.audio.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.auto.lite.account.AccountManager;
import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.util.TimeUtils;
import com.bytedance.auto.lite.player.AudioClient;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.auto.lite.report.AudioReport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AudioBarDetailsView extends RelativeLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Seek bar progress is read as a percentage of mDuration, so 100 means the end of the track.
     */
    private static final int TOTAL_SEEK_BAR = 100;
    /**
     * Delay before the first progress refresh that updatePlayBar schedules.
     */
    private static final int SEEK_BAR_DELAY = 400;
    private final String TAG = "AudioPlayDetailView";
    /**
     * One listener instance is reused, so each resume attaches the same object to the client.
     */
    private final AudioClientListener mAudioClientListener = new AudioClientListener();
    private ImageView mPreviousBtn;
    private ImageView mPlayBtn;
    private ImageView mNextBtn;
    private ImageView mMenuBtn;
    private SeekBar mSeekBar;
    private AudioClient mAudioClient;
    private TextView mPositionText;
    private TextView mDurationText;
    /**
     * Cached from the client in onFocused, onPrepared and updatePlayBar; while it is 0 or less,
     * user seeking is ignored and polling shows progress 1.
     */
    private int mDuration;
    private int mPosition;
    /**
     * Set by the connected, focused and prepared callbacks; togglePausePlay starts playback only
     * once this is non-null.
     */
    private AudioItem mAudioItem;
    private Context mContext;
    private TextView mSpeedBtn;
    private ImageView mCollectBtn;
    private OnAudioPlayListener mOnAudioPlayListener;

    public AudioBarDetailsView(Context context) {
        super(context);
        initUi(context);
    }

    public AudioBarDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi(context);
    }

    /**
     * The client is created here but not bound; binding waits for the ON_RESUME event delivered
     * through bindLifecycle.
     */
    private void initUi(Context context) {
        LayoutInflater.from(context).inflate(R.layout.audio_bar_detail_layout, this);
        mContext = context;
        mPreviousBtn = findViewById(R.id.previous_button);
        mPlayBtn = findViewById(R.id.play_button);
        mNextBtn = findViewById(R.id.next_button);
        mPositionText = findViewById(R.id.position_textView);
        mDurationText = findViewById(R.id.duration_textView);
        mSeekBar = findViewById(R.id.seekBar);
        mSpeedBtn = findViewById(R.id.speed_button);
        mCollectBtn = findViewById(R.id.collect_button);
        mMenuBtn = findViewById(R.id.menu_list_button);
        mPlayBtn.setOnClickListener(this);
        mPreviousBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mSpeedBtn.setOnClickListener(this);
        mMenuBtn.setOnClickListener(this);
        mCollectBtn.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        mAudioClient = new AudioClient();
        // Devices up to API level 23 get a separate thumb drawable.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mSeekBar.setThumb(getResources().
                    getDrawable(R.drawable.audio_seek_bar_thumb_selector_21));
        }
    }

    /**
     * Sets the play or pause icon from the client's live state and caches the duration. It shows
     * the duration text a second later, schedules progress polling, and shows the favourite state
     * only for a logged-in user with a current item.
     */
    private void updatePlayBar() {
        if (mAudioClient.isPlaying()) {
            mPlayBtn.setImageResource(R.drawable.audio_bar_pause_selector);
        } else {
            mPlayBtn.setImageResource(R.drawable.audio_bar_play_selector);
        }
        mDuration = mAudioClient.getDuration();
        // The lambda reads mDuration when it runs, so a later update within that second is what
        // gets shown.
        mDurationText.postDelayed(() -> mDurationText.setText(TimeUtils.formatMS(mDuration)),
                TimeUnit.SECONDS.toMillis(1));
        mSeekBar.postDelayed(mUpdateProgressBar, SEEK_BAR_DELAY);
        AudioItem audioItem = getAudioItem();
        if (audioItem != null && AccountManager.instance().isLogin()) {
            setFavor(audioItem.isFavourite);
        } else {
            setFavor(false);
        }
    }

    /**
     * Must be called for this view to connect at all, because binding happens only in
     * ViewObserver.
     */
    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new ViewObserver());
    }


    public AudioItem getAudioItem() {
        return mAudioClient.getCurrentAudioItem();
    }

    public int getCurrentPlayingDuration() {
        if (mAudioClient == null) {
            return 0;
        }
        return mAudioClient.getCurrentPosition();
    }

    /**
     * Returns 1 when there is no client; otherwise AudioReport turns position and duration into
     * the played percentage.
     */
    public int getCurrentPlayingPercent() {
        return mAudioClient == null ? 1 :
                AudioReport.calcPercentage(mAudioClient.getCurrentPosition(), mAudioClient.getDuration());
    }

    public List<Audio> getPlayList() {
        return mAudioClient.getPlayList();
    }

    /**
     * get play speed
     */
    public float getPlaySpeed() {
        return mAudioClient.getPlaySpeed();
    }

    public boolean isPlaying() {
        return mAudioClient.isPlaying();
    }

    public void next() {
        mAudioClient.next();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.previous_button == i) {
            // Reporting happens before previous(), so the percentage and position belong to the
            // track being left, not the new one.
            AudioReport.reportAudioOver(getCurrentPlayingPercent(), getCurrentPlayingDuration());
            AudioReport.updateAudioReportInfo(false, true, true, false);
            mAudioClient.previous();
        } else if (R.id.play_button == i) {
            togglePausePlay();
        } else if (R.id.next_button == i) {
            AudioReport.reportAudioOver(getCurrentPlayingPercent(), getCurrentPlayingDuration());
            AudioReport.updateAudioReportInfo(false, true, true, false);
            mAudioClient.next();
        } else if (R.id.speed_button == v.getId()) {
            if (mOnAudioPlayListener != null) {
                mOnAudioPlayListener.onSpeed();
            }
        } else if (R.id.collect_button == v.getId()) {
            if (mOnAudioPlayListener != null) {
                mOnAudioPlayListener.onCollect();
            }
        } else if (R.id.menu_list_button == v.getId()) {
            if (mOnAudioPlayListener != null) {
                mOnAudioPlayListener.onShowMenu();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; setProgress calls from the polling runnable arrive with fromUser
        // false and are ignored here.
        if (fromUser && mDuration > 0) {
            // Example: mDuration 200000 and progress 50 give 200000 * 50 / 100 = 100000.
            long seek = mDuration * progress / TOTAL_SEEK_BAR;
            mAudioClient.seekTo((int) seek);
            // The label shows the position the client reports after seeking, not the computed
            // target.
            mPosition = mAudioClient.getCurrentPosition();
            mPositionText.setText(TimeUtils.formatMS(mPosition));
            // At full progress the label is forced to the whole duration, so the end shows the
            // exact total.
            if (progress == TOTAL_SEEK_BAR) {
                mPositionText.setText(TimeUtils.formatMS(mDuration));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //ignore
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //ignore
    }

    public void playAudio(int playNo) {
        mAudioClient.playAudio(playNo);
    }

    public void prev() {
        mAudioClient.previous();
    }

    public void setAudioPlayListener(OnAudioPlayListener listener) {
        this.mOnAudioPlayListener = listener;
    }

    public void setFavor(boolean favor) {
        mCollectBtn.setImageResource(favor ? R.mipmap.save : R.mipmap.audio_collect);
    }

    public void setNextBtnEnable(boolean enable) {
        mNextBtn.setImageResource(enable ? R.drawable.audio_bar_next_selector : R.mipmap.next_disable);
    }

    /**
     * proxy to {@link AudioClient#setPlayList(ArrayList)}
     *
     * @param infoList
     */
    public void setPlayList(ArrayList<Audio> infoList) {
        mAudioClient.setPlayList(infoList);
    }

    /**
     * proxy to {@link AudioClient#setPlaybackSpeed(float)}
     *
     * @param speed
     */
    public void setPlaybackSpeed(float speed) {
        mAudioClient.setPlaybackSpeed(speed);
    }

    public void setPreviousBtnEnable(boolean enable) {
        mPreviousBtn.setImageResource(enable ? R.drawable.audio_bar_previous_selector : R.mipmap.previous_disable);
    }

    /**
     * If nothing is playing and no item has been received yet, the call does nothing.
     */
    public void togglePausePlay() {
        if (mAudioClient.isPlaying()) {
            mAudioClient.pause();
            mPlayBtn.setImageResource(R.drawable.audio_bar_play_selector);
            // Polling stops while paused so the position label stays frozen.
            removeCallbacks(mUpdateProgressBar);
        } else if (mAudioItem != null) {
            mAudioClient.play();
            mPlayBtn.setImageResource(R.drawable.audio_bar_pause_selector);
            // post rather than postDelayed, so the bar catches up at once after resuming.
            mSeekBar.post(mUpdateProgressBar);
        }
    }

    public class ViewObserver implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onViewShow() {
            // The listener is attached before binding so the client can deliver onConnected to it.
            mAudioClient.setPlayerListener(mAudioClientListener);
            mAudioClient.bindService(mContext);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onViewHide() {
            // Polling stops and the listener is detached before unbinding, so no callbacks reach
            // this view while it is stopped.
            removeCallbacks(mUpdateProgressBar);
            mAudioClient.setPlayerListener(null);
            mAudioClient.unbindService(mContext);
        }
    }

    private final Runnable mUpdateProgressBar = new Runnable() {
        @Override
        public void run() {
            // When the seek bar is not visible, the runnable neither updates nor reschedules
            // itself, so polling ends until something posts it again.
            if (mSeekBar.getVisibility() == VISIBLE) {
                mPosition = mAudioClient.getCurrentPosition();
                mPositionText.setText(TimeUtils.formatMS(mPosition));
                // Example: position 30000 of duration 120000 gives 100 * 30000 / 120000 = 25.
                int curProgress = mDuration > 0 ? TOTAL_SEEK_BAR * mPosition / mDuration : 0;
                // Progress is kept at least 1, so a track at its start or with unknown duration
                // still shows a sliver of bar.
                mSeekBar.setProgress(curProgress > 0 ? curProgress : 1);
                mSeekBar.postDelayed(mUpdateProgressBar, TimeUnit.SECONDS.toMillis(1));
            }
        }
    };

    private class AudioClientListener implements AudioClient.PlayerListener {

        @Override
        public void onConnected() {
            // After binding, the current item is refreshed before the host is told and the bar is
            // redrawn.
            mAudioItem = mAudioClient.getCurrentAudioItem();
            if (mOnAudioPlayListener != null) {
                mOnAudioPlayListener.onConnected();
            }
            updatePlayBar();
        }

        @Override
        public void onCompletion() {
            // The UI changes are posted to the play button's thread; polling stops and the bar is
            // shown full with the play icon.
            mPlayBtn.post(() -> {
                removeCallbacks(mUpdateProgressBar);
                mPositionText.setText(TimeUtils.formatMS(mDuration));
                mSeekBar.setProgress(100);
                mPlayBtn.setImageResource(R.drawable.audio_bar_play_selector);
            });
            // Marks that the finished audio ended by itself rather than through a skip.
            AudioReport.cacheLastAudioPlayedAutomatically(true);
        }

        @Override
        public void onError(int what) {
            // ignore
        }

        @Override
        public void onEndPlayList() {
            // ignore
        }

        /**
         * A newly focused item shows position 0, its duration and the play icon, without starting
         * polling.
         */
        @Override
        public void onFocused() {
            mAudioItem = mAudioClient.getCurrentAudioItem();
            mDuration = mAudioClient.getDuration();
            mPositionText.setText(TimeUtils.formatMS(0));
            mDurationText.setText(TimeUtils.formatMS(mDuration));
            mPlayBtn.setImageResource(R.drawable.audio_bar_play_selector);
        }

        @Override
        public void onPause() {
            // The icon changes only if the client confirms it is not playing; the PlayEvent with 0
            // is posted either way.
            if (!mAudioClient.isPlaying()) {
                mPlayBtn.setImageResource(R.drawable.audio_bar_play_selector);
            }

            EventBus.getDefault().post(new PlayEvent(0));
        }

        @Override
        public void onPlay() {
            // Mirror of onPause: a PlayEvent with 1 is posted even when the client reports it is
            // not playing.
            if (mAudioClient.isPlaying()) {
                mPlayBtn.setImageResource(R.drawable.audio_bar_pause_selector);
            }

            EventBus.getDefault().post(new PlayEvent(1));
        }

        @Override
        public void onPrepared() {
            // After updatePlayBar, the pause icon is set unconditionally, overriding the choice it
            // made from isPlaying.
            mAudioItem = mAudioClient.getCurrentAudioItem();
            mDuration = mAudioClient.getDuration();
            updatePlayBar();
            mPlayBtn.setImageResource(R.drawable.audio_bar_pause_selector);
            if (mOnAudioPlayListener != null) {
                mOnAudioPlayListener.onCurrentPlay(mAudioItem);
            }
        }
    }

    /**
     * Callbacks the host implements: connection, the item that started playing, and the speed,
     * menu and collect buttons.
     */
    public interface OnAudioPlayListener {

        void onConnected();

        void onCurrentPlay(AudioItem audioItem);

        void onSpeed();

        void onShowMenu();

        void onCollect();
    }
}
