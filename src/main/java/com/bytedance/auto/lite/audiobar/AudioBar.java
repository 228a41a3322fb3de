/*
 * A playback control strip for audio that inflates a layout chosen by its show mode and channel,
 * forwards taps and seek-bar drags to an AudioClient, and repaints itself from the client's player
 * callbacks. A lifecycle observer registered through bindLifecycle attaches the callback listener
 * and binds the service on resume, and detaches and unbinds on stop. While the seek bar is
 * visible, a self-reposting runnable refreshes the position text and progress once per second.
 * Skip, play-by-index and service connection run through a loading state: a spinning icon plus a
 * flag that makes play/pause taps do nothing until a callback calls stopAnimation.
 */
package com.bytedance.auto.lite.audiobar;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.TimeUtils;
import com.bytedance.auto.lite.base.util.ToastUtils;
import com.bytedance.auto.lite.network.util.NetUtils;
import com.bytedance.auto.lite.player.AudioClient;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.auto.lite.player.service.AudioService;
import com.bytedance.auto.lite.report.AudioReport;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AudioBar extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Values compared with the show_mode attribute in initUi: 3 picks one of two layouts depending
     * on isC211, and 4 only has an effect on the GQ channel.
     */
    public static final int AUDIO_BAR_GAC_TYPE = 4;
    public static final int AUDIO_BAR_TYPE = 3;
    /**
     * Scale of the seek bar, so progress is a percentage of the duration; for example, 30000 ms
     * into a 120000 ms track is 100*30000/120000 = 25.
     */
    private static final int TOTAL_SEEK_BAR = 100;
    private final String TAG = "AudioBar";
    private Animation mAnimation;
    private AudioClient mAudioClient;
    private AudioItem mAudioItem;
    /**
     * One listener instance is reused: ViewObserver attaches it on resume, and it is detached on
     * stop or in removeLifecycle.
     */
    private final AudioClientListener mAudioClientListener = new AudioClientListener();
    private TextView mAudioNameText;
    private ImageView mColumnImage;
    private Context mContext;
    private int mDuration;
    private TextView mDurationText;
    private ImageView mHomePlayBtn;
    /**
     * Flipped by taps on the menu background in onClick, and put back to false by showAudioMenu.
     */
    private boolean menuState = false;
    /**
     * True from startAnimation until stopAnimation; togglePausePlay ignores taps and onCompletion
     * skips its pause handling while it is set.
     */
    private boolean mIsLoading = false;
    private TextView mListMenu;
    private ImageView mMenuBtn;
    private ImageView mNextBtn;
    private OnAudioBarListener mOnAudioBarListener;
    private ImageView mPlayBtn;
    private int mPosition;
    private TextView mPositionText;
    private ImageView mPreviousBtn;
    private SeekBar mSeekBar;

    private int mode = 0;
    /**
     * Reschedules itself one second later only while the seek bar is visible, so hiding the seek
     * bar ends the loop; it is also removed on pause, completion and stop. The multiply happens
     * before the divide so integer division does not drop the percentage to 0 too early, and a
     * result of 0 is shown as 1; for example, 400 ms of 120000 ms gives 0, which is displayed as
     * 1.
     */
    private final Runnable mUpdateProgressBar = new Runnable() {
        @Override
        public void run() {
            if (mSeekBar.getVisibility() == VISIBLE) {
                mPosition = mAudioClient.getCurrentPosition();
                mPositionText.setText(TimeUtils.formatMS(mPosition));
                int percent = 0;
                // A duration that is still unknown (0 or less) leaves the percent at 0, so the
                // division never sees a zero divisor.
                if (mDuration > 0) {
                    percent = TOTAL_SEEK_BAR * mPosition / mDuration;
                }
                mSeekBar.setProgress(percent <= 0 ? 1 : percent);
                mSeekBar.postDelayed(mUpdateProgressBar, TimeUnit.SECONDS.toMillis(1));
            }
        }
    };
    private TextView mUserNameText;
    private View mViewMenu;
    private ViewObserver mViewObserver;

    public interface OnAudioBarListener {
        void onConnected();

        void onCurrentChanged(AudioItem audioItem);

        void onDetails();

        void onShowMenu();
    }

    /**
     * The show mode defaults to 0 when the attribute is absent, and it must be read before initUi
     * because it decides which layout is inflated.
     */
    public AudioBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioBar);
        if (typedArray != null) {
            mode = typedArray.getInt(R.styleable.AudioBar_show_mode, 0);
            typedArray.recycle();
        }
        initUi(context, mode);
    }

    /**
     * Returns true when offline, after showing a toast. playAudio aborts on true, but onClick and
     * togglePausePlay ignore the result, so offline they only show the toast and go on.
     */
    private boolean checkNetWork() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            ToastUtils.show(mContext.getString(R.string.network_offline), com.bytedance.auto.lite.base.util.AndroidUtils.getAppContext());
            return true;
        }
        return false;
    }

    /**
     * The channel check runs first and the mode checks can then replace its choice. For example,
     * on the GQ channel mode 4 keeps audio_bar_left_gac, while mode 0 ends up with
     * audio_bar_layout.
     */
    private void initUi(Context context, int mode) {
        int layout = 0;
        if (AndroidUtils.isGQChannel()) {
            layout = mode == AUDIO_BAR_GAC_TYPE ? R.layout.audio_bar_left_gac : R.layout.audio_bar_layout_gac;
        }
        if (mode == AUDIO_BAR_TYPE) {
            layout = AndroidUtils.isC211() ? R.layout.audio_bar_layout_mode : R.layout.audio_bar_layout_cd569;
        } else if (mode == 0) {
            layout = R.layout.audio_bar_layout;
        }
        LayoutInflater.from(context).inflate(layout, this);
        mContext = context;

        mColumnImage = (ImageView) findViewById(R.id.column_image);
        mAudioNameText = (TextView) findViewById(R.id.audio_name_textView);
        mUserNameText = (TextView) findViewById(R.id.user_name_textView);
        mPreviousBtn = (ImageView) findViewById(R.id.previous_button);
        mPlayBtn = (ImageView) findViewById(R.id.play_button);
        mNextBtn = (ImageView) findViewById(R.id.next_button);
        mPositionText = (TextView) findViewById(R.id.position_textView);
        mDurationText = (TextView) findViewById(R.id.duration_textView);
        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        mMenuBtn = (ImageView) findViewById(R.id.menu_button);
        // On API 23 and below the seek bar thumb is replaced with a separate selector drawable.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mSeekBar.setThumb(getResources().getDrawable(R.drawable.audio_seek_bar_thumb_selector_21));
        }
        // Only these layouts contain the menu views; elsewhere mViewMenu and mListMenu stay null,
        // which is why hideMenu and showAudioMenu check them before use.
        if (mode == AUDIO_BAR_TYPE || AndroidUtils.isGQChannel()) {
            mViewMenu = findViewById(R.id.audio_menu_bg);
            mListMenu = (TextView) findViewById(R.id.tv_menu);
            mViewMenu.setOnClickListener(this);
        }
        if (mode == 0) {
            mUserNameText.setVisibility(GONE);
        }
        mAudioNameText.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
        mPreviousBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mMenuBtn.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        mColumnImage.setOnClickListener(this);
        Glide.with(mContext).asBitmap().load(R.mipmap.audio_album_icon).error(R.mipmap.audio_album_icon).into(mColumnImage);
        // The client is only created here and the service started if needed; binding waits for
        // ON_RESUME in ViewObserver, so no callbacks arrive before bindLifecycle has been called.
        mAudioClient = new AudioClient();
        mViewObserver = new ViewObserver();
        startAudioService();
    }

    private void pauseStateBtn() {
        mPlayBtn.setImageResource(R.drawable.audio_bar_play_selector);
        if (mHomePlayBtn != null) {
            mHomePlayBtn.setImageResource(R.drawable.audio_bar_play_selector);
        }
    }

    private void playStateBtn() {
        mPlayBtn.setImageResource(R.drawable.audio_bar_pause_selector);
        if (mHomePlayBtn != null) {
            mHomePlayBtn.setImageResource(R.drawable.audio_bar_pause_selector);
        }
    }

    /**
     * Does nothing if the resource cannot be loaded. When the drawable has no constant state, the
     * original instance is wrapped and mutated instead of a fresh copy.
     */
    private void setIconTint(Context context, int mipmap, ImageView imageView, int color) {
        Drawable mDrawable = ContextCompat.getDrawable(context, mipmap);
        if (mDrawable == null) {
            return;
        }
        Drawable.ConstantState cs = mDrawable.getConstantState();
        // Tint a separate copy so the shared drawable state is not altered
        Drawable icon = androidx.core.graphics.drawable.DrawableCompat.wrap(cs != null ? cs.newDrawable() : mDrawable).mutate();
        androidx.core.graphics.drawable.DrawableCompat.setTint(icon, androidx.core.content.ContextCompat.getColor(context, color));
        imageView.setImageDrawable(icon);
    }

    /**
     * Notifies the listener first, then marks the menu background as selected and logs an
     * open_play_list event tagged with the host context's simple class name.
     */
    private void showMenu() {
        if (mOnAudioBarListener != null) {
            mOnAudioBarListener.onShowMenu();
        }
        showAudioMenu(true);
        EventReporter.report("event_audio_action", 2, map -> {
            map.put("action", "open_play_list");
            map.put("from", mContext.getClass().getSimpleName());
        });
    }

    /**
     * Replaces the play icon with the loading image and rotates it. The animation is loaded once
     * from the application context and reused on later calls.
     */
    private void startAnimation() {
        mPlayBtn.setImageResource(R.mipmap.audio_loading);
        if (mAnimation == null) {
            mAnimation = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.rotation);
        }
        mPlayBtn.startAnimation(mAnimation);
        mIsLoading = true;
    }

    /**
     * Only starts the service when it is not already running. From Android O onward it must be
     * started as a foreground service.
     */
    private void startAudioService() {
        if (!AndroidUtils.isServiceRunning(mContext, AudioService.class.getName())) {
            LogUtils.d(TAG, "start audio service()");
            Intent intent = new Intent(mContext, AudioService.class);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mContext.startForegroundService(intent);
            } else {
                mContext.startService(intent);
            }
        }
    }

    /**
     * Clears the loading state but does not restore the play/pause icon; callers such as
     * updatePlayBar, onError and onPause set the icon afterwards.
     */
    private void stopAnimation() {
        if (mAnimation != null) {
            mAnimation.cancel();
        }
        mIsLoading = false;
        mPlayBtn.clearAnimation();
    }

    /**
     * Glide's override(120) decodes the column image at 120x120 pixels, and the bundled album icon
     * is used both while it loads and if it fails.
     */
    private void updateAudioInfo(AudioItem audioItem) {
        mAudioNameText.setText(audioItem.title);
        mAudioNameText.setSelected(true);
        mUserNameText.setText(audioItem.userName);
        Glide.with(mContext).asBitmap()
                .load(audioItem.columnImage)
                .placeholder(R.mipmap.audio_album_icon)
                .error(R.mipmap.audio_album_icon)
                .override(120)
                .into(mColumnImage);
    }

    /**
     * Syncs the icon with the client's real playing state, caches the duration that the progress
     * runnable and onProgressChanged divide by, then starts the progress loop.
     */
    private void updatePlayBar() {
        stopAnimation();
        if (mAudioClient.isPlaying()) {
            playStateBtn();
        } else {
            pauseStateBtn();
        }
        mDuration = mAudioClient.getDuration();
        mDurationText.setText(TimeUtils.formatMS(mDuration));
        mSeekBar.post(mUpdateProgressBar);
    }

    /**
     * Null or empty lists are ignored and never reach the client.
     */
    public void addPlayList(int insert, List<Audio> list) {
        if (list != null && !list.isEmpty()) {
            mAudioClient.addPlayList(insert, list);
        }
    }

    public void bindLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(mViewObserver);
    }

    public void focusAudio(int position) {
        mAudioClient.focusAudio(position);
    }

    public AudioItem getAudioItem() {
        return mAudioClient.getCurrentAudioItem();
    }

    /**
     * Returns the current playback position from the client, or 0 before a client exists.
     */
    public int getCurrentPlayingDuration() {
        if (mAudioClient == null) {
            return 0;
        }
        return mAudioClient.getCurrentPosition();
    }

    /**
     * Returns 1 rather than 0 when there is no client; otherwise AudioReport turns position and
     * duration into a percentage.
     */
    public int getCurrentPlayingPercent() {
        if (mAudioClient == null) {
            return 1;
        }
        return AudioReport.calcPercentage(mAudioClient.getCurrentPosition(), mAudioClient.getDuration());
    }

    public List<Audio> getPlayList() {
        return mAudioClient.getPlayList();
    }

    public int getPlayListSize() {
        return mAudioClient.getPlayListSize();
    }

    /**
     * Makes the menu button and, if present, the menu background unclickable, and greys their icon
     * and text with the level_5 colour.
     */
    public void hideMenu() {
        mMenuBtn.setClickable(false);
        if (mViewMenu != null && mListMenu != null) {
            mViewMenu.setClickable(false);
            mListMenu.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.text_color_level_5));
        }
        setIconTint(mContext, R.mipmap.audio_menu, mMenuBtn, R.color.text_color_level_5);
    }

    public boolean isPlaying() {
        return mAudioClient.isPlaying();
    }

    /**
     * Goes through performClick so calling code takes the same path as a tap, including onClick's
     * listener check.
     */
    public void next() {
        mNextBtn.performClick();
    }

    /**
     * Previous and next only act when a listener is set: they report the finished track before
     * switching, then show the loading spinner until onPrepared or onError ends it. For the menu
     * background, the XOR flips menuState to true, which lets showMenu run; showAudioMenu inside
     * it sets the flag back to false, so each tap with a listener opens the menu.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.previous_button == id) {
            if (mOnAudioBarListener != null) {
                checkNetWork();
                AudioReport.reportAudioOver(getCurrentPlayingPercent(), getCurrentPlayingDuration());
                AudioReport.updateAudioReportInfo(AudioReport.isFromAlbum(getContext().getClass()), false, true, false);
                mAudioClient.previous();
                startAnimation();
            }
        } else if (R.id.play_button == id) {
            togglePausePlay();
        } else if (R.id.next_button == id) {
            if (mOnAudioBarListener != null) {
                checkNetWork();
                AudioReport.reportAudioOver(getCurrentPlayingPercent(), getCurrentPlayingDuration());
                AudioReport.updateAudioReportInfo(AudioReport.isFromAlbum(getContext().getClass()), false, true, false);
                mAudioClient.next();
                startAnimation();
            }
        } else if (R.id.menu_button == id) {
            showMenu();
        } else if (R.id.column_image == id || R.id.audio_name_textView == id) {
            if (mOnAudioBarListener != null) {
                mOnAudioBarListener.onDetails();
            }
        } else if (R.id.audio_menu_bg == id && mOnAudioBarListener != null && (menuState ^= true)) {
            showMenu();
        }
    }

    /**
     * Only drags by the user with a known duration seek. Progress is mapped back to milliseconds;
     * for example, 40 of a 200000 ms track seeks to 80000. At 100 the text shows the full duration
     * rather than the position read back from the client.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mDuration > 0) {
            mAudioClient.seekTo(mDuration * progress / TOTAL_SEEK_BAR);
            mPosition = mAudioClient.getCurrentPosition();
            mPositionText.setText(TimeUtils.formatMS(mPosition));
            if (progress == TOTAL_SEEK_BAR) {
                mPositionText.setText(TimeUtils.formatMS(mDuration));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void play() {
        mPlayBtn.performClick();
    }

    /**
     * Unlike the tap handlers, this returns without playing when the network is offline.
     */
    public void playAudio(int index) {
        if (checkNetWork()) {
            return;
        }
        mAudioClient.playAudio(index);
        startAnimation();
    }

    public void previous() {
        mPreviousBtn.performClick();
    }

    /**
     * Detaches the observer and the player listener but does not unbind the service; only
     * onViewHide does that.
     */
    public void removeLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(mViewObserver);
        mAudioClient.setPlayerListener(null);
    }

    public void setAudioBarListener(OnAudioBarListener onAudioBarListener) {
        mOnAudioBarListener = onAudioBarListener;
    }

    public void setHomePlayButton(ImageView imageView) {
        mHomePlayBtn = imageView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * When disabled, the button shows a disabled image and stops being clickable.
     */
    public void setNextBtnEnable(boolean enable) {
        this.mNextBtn.setImageResource(enable ? R.drawable.audio_bar_next_selector : R.mipmap.next_disable);
        this.mNextBtn.setClickable(enable);
    }

    public void setPlayList(List<Audio> list) {
        if (list != null) {
            mAudioClient.setPlayList(list);
        }
    }

    public void setPreviousBtnEnable(boolean enable) {
        this.mPreviousBtn.setImageResource(enable ? R.drawable.audio_bar_previous_selector : R.mipmap.previous_disable);
        this.mPreviousBtn.setClickable(enable);
    }

    /**
     * Does nothing in layouts without the menu background; otherwise it resets the click toggle
     * and sets the selected state.
     */
    public void showAudioMenu(boolean show) {
        if (mViewMenu != null) {
            menuState = false;
            mViewMenu.setSelected(show);
        }
    }

    public boolean syncPlayList() {
        return mAudioClient.syncPlayList();
    }

    /**
     * Pausing also stops the progress loop. Playing needs a current item, which onConnected,
     * onFocused or onPrepared have set; when offline it also needs a positive duration, which
     * means something is already loaded.
     */
    public void togglePausePlay() {
        checkNetWork();
        if (mIsLoading) {
            return;
        }
        if (mAudioClient.isPlaying()) {
            mAudioClient.pause();
            pauseStateBtn();
            removeCallbacks(mUpdateProgressBar);
        } else {
            if (mAudioItem == null) {
                return;
            }
            if (!NetUtils.isNetworkAvailable(mContext) && mAudioClient.getDuration() <= 0) {
                return;
            }
            mAudioClient.play();
            playStateBtn();
            mSeekBar.post(mUpdateProgressBar);
        }
    }

    /**
     * Receives the player callbacks and turns them into icon, text and progress updates, and into
     * PlayEvent posts on the default EventBus (1 for playing, 0 otherwise).
     */
    private class AudioClientListener implements AudioClient.PlayerListener {
        private AudioClientListener() {

        }

        /**
         * The UI work is posted through the play button. The pause icon and PlayEvent(0) are
         * skipped while loading, because a previous, next or playAudio request has already started
         * the spinner for the following track.
         */
        public void onCompletion() {
            LogUtils.d(TAG, "onCompletion()");
            mPlayBtn.post(() -> {
                removeCallbacks(mUpdateProgressBar);
                mPositionText.setText(TimeUtils.formatMS(mDuration));
                mSeekBar.setProgress(TOTAL_SEEK_BAR);
                if (!mIsLoading) {
                    EventBus.getDefault().post(new PlayEvent(0));
                    pauseStateBtn();
                }
            });
            AudioReport.cacheLastAudioPlayedAutomatically(true);
        }

        /**
         * Loads the current item if there is one, asks the client to resume, tells the bar
         * listener, and then syncs the icon, duration and progress loop.
         */
        public void onConnected() {
            LogUtils.d(TAG, "onConnected()");
            mAudioItem = mAudioClient.getCurrentAudioItem();
            if (mAudioItem != null) {
                updateAudioInfo(mAudioItem);
            }
            mAudioClient.resume();
            if (mOnAudioBarListener != null) {
                mOnAudioBarListener.onConnected();
            }
            updatePlayBar();
        }

        public void onEndPlayList() {
            LogUtils.d(TAG, "onEndPlayList()");
            EventBus.getDefault().post(new PlayEvent(isPlaying() ? 1 : 0));
        }

        /**
         * Only error -1 that arrives while loading ends the spinner and restores the icon that
         * matches the playing state; all other errors are only logged.
         */
        public void onError(int mediaError) {
            LogUtils.d(TAG, "onError(), " + mediaError);
            if (mediaError == -1 && mIsLoading) {
                stopAnimation();
                if (isPlaying()) {
                    playStateBtn();
                } else {
                    pauseStateBtn();
                }
            }
        }

        /**
         * Shows the focused item with position 0 and its duration and a play icon, without
         * starting the progress loop.
         */
        public void onFocused() {
            mAudioItem = mAudioClient.getCurrentAudioItem();
            mDuration = mAudioClient.getDuration();
            updateAudioInfo(mAudioItem);
            mPositionText.setText(TimeUtils.formatMS(0));
            mDurationText.setText(TimeUtils.formatMS(mDuration));
            pauseStateBtn();
        }

        /**
         * The icon changes only if the client really stopped, but PlayEvent(0) is posted in every
         * case.
         */
        public void onPause() {
            LogUtils.d(TAG, "onPause()");
            if (!mAudioClient.isPlaying()) {
                stopAnimation();
                pauseStateBtn();
            }
            EventBus.getDefault().post(new PlayEvent(0));
        }

        public void onPlay() {
            LogUtils.d(TAG, "onPlay()");
            if (mAudioClient.isPlaying()) {
                playStateBtn();
            }
            EventBus.getDefault().post(new PlayEvent(1));
        }

        /**
         * Calls updatePlayBar, which sets the icon from isPlaying, then forces the pause-style
         * "playing" icon regardless, and finally reports the new current item to the bar listener.
         */
        public void onPrepared() {
            mAudioItem = mAudioClient.getCurrentAudioItem();
            mDuration = mAudioClient.getDuration();
            updateAudioInfo(mAudioItem);
            updatePlayBar();
            playStateBtn();
            if (mOnAudioBarListener != null) {
                mOnAudioBarListener.onCurrentChanged(mAudioItem);
            }
        }
    }

    /**
     * Pairs ON_RESUME with ON_STOP, so the binding stays alive while the host is only paused;
     * ON_CREATE just logs when the service is already running.
     */
    public class ViewObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onViewCreate() {
            if (AndroidUtils.isServiceRunning(mContext, AudioService.class.getName())) {
                LogUtils.d(TAG, "onViewCreate(), audio service already running.");
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onViewHide() {
            LogUtils.i(TAG, "onViewHide(), " + mAudioClient);
            removeCallbacks(mUpdateProgressBar);
            mAudioClient.setPlayerListener(null);
            mAudioClient.unbindService(mContext);
            // Clears the loading spinner's animation, but mIsLoading keeps its value until
            // stopAnimation runs.
            mPlayBtn.clearAnimation();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onViewShow() {
            LogUtils.i(TAG, "onViewShow(), " + mAudioClient);
            // The listener is attached before binding so the onConnected callback from the new
            // binding is not missed.
            mAudioClient.setPlayerListener(mAudioClientListener);
            mAudioClient.bindService(mContext);
        }
    }
}
