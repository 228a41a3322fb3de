/*
 * Base screen for audio pages: it hosts an audio bar, a play list panel that slides in from the
 * right and, on the layout chosen when `AndroidUtils.isGQChannel()` is true, a left bar with
 * previous, play, next and back controls. `onCreate` chooses the layout and inflates the subclass
 * layout into a ViewStub. It then wires the views and observes `AudioBarViewModel`, whose LiveData
 * streams feed the same lists and positions to both the AudioBar and the PlayListAdapter.
 * Callbacks from the bar arrive through `AudioBarListener`, which moves the list highlight, sets
 * previous and next enable state and sends play reports. Touch and key dispatch overrides add
 * tap-to-dismiss, swipe gestures and D-pad control.
 */
package com.bytedance.auto.lite.audiobar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.adaption.func.audiolist.AudioListCtrl;
import com.bytedance.auto.lite.adaption.func.audiolist.AudioListOrderConsumer;
import com.bytedance.auto.lite.adaption.func.audiolist.IAudioListOperation;
import com.bytedance.auto.lite.base.activity.BaseActivity;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.EventBusObserver;
import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.settings.IKeyValueStore;
import com.bytedance.auto.lite.base.settings.SettingsManager;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.ToastUtils;
import com.bytedance.auto.lite.base.util.Utils;
import com.bytedance.auto.lite.dataentity.audio.LogPb;
import com.bytedance.auto.lite.network.util.NetUtils;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.auto.lite.report.AudioReport;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class AudioBarActivity extends BaseActivity {
    private final String TAG = "AudioBarActivity";
    /**
     * Minimum horizontal travel, in pixels from `MotionEvent.getX()`, that a swipe on the left bar
     * or the audio bar needs before it shows or hides the audio bar.
     */
    private static final float DISTANCE_X = 100.0f;

    /**
     * Routes external show or hide requests for the play list to this activity. It is registered
     * with `AudioListCtrl` in `onResume` and removed in `onPause`, so only the resumed activity
     * answers.
     */
    private final IAudioListOperation mOperation = new AudioListOrderConsumer(
            this::showAudioListMenu, //
            this::hideAudioListMenu);

    /**
     * A single instance, so `replaceAudioBar` can move the same callbacks from the old bar to the
     * new one.
     */
    private final AudioBarListener mAudioBarListener = new AudioBarListener();

    protected AudioBarViewModel mAudioBarViewModel;
    private RecyclerView mRecyclerView;
    private LinearLayout mPlayListLayout;
    private AudioBar mAudioBar;
    private PlayListAdapter mPlayListAdapter;
    private RelativeLayout mLeftBarLayout;
    /**
     * Cleared by `replaceAudioBar` once the left bar is hidden. It is read in
     * `hideShowPopAudioBar`, which runs from `initBaseView` before any replacement, so the
     * swipe-to-hide listener is installed on the first bar.
     */
    private boolean mLeftBarShow = true;

    protected IKeyValueStore keyValueStore = SettingsManager.INSTANCE.getKeyValueStore();

    private ImageView mPrevBtn;
    private ImageView mNextBtn;
    private TitleImageView mBack;
    /**
     * Swipe tracking: the `...StartX` fields hold x at ACTION_DOWN, and the `...Distance` fields
     * hold the x of the latest ACTION_MOVE rather than a distance.
     */
    private float mAudioBarStartX;
    private float mAudioBarDistance;
    private float mStartX;
    private float mLeftBarDistance;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void onConnected();

    protected abstract void onCurrentChanged(AudioItem item);

    /**
     * The default listener does nothing. Subclasses can override it to grab views from their
     * inflated layout, and `initBaseView` attaches it before calling `inflate()` so it fires.
     */
    protected ViewStub.OnInflateListener getOnInflateListener() {
        return (stub, inflated) -> {

        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
                AndroidUtils.isGQChannel()
                        ? R.layout.activity_base_layout_gac
                        : R.layout.activity_base_layout_changan);

        // `initBaseView` runs before `initView`, so the subclass sees its inflated stub and the
        // shared views already set up.
        initBaseView();
        initView(savedInstanceState);

        // Observers are attached only after the views exist, because each observer writes straight
        // into `mAudioBar` and `mPlayListAdapter`.
        mAudioBarViewModel = new ViewModelProvider(this).get(AudioBarViewModel.class);
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioListCtrl.INSTANCE.registerAudioListOperation(mOperation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioListCtrl.INSTANCE.unregisterAudioListOperation();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and the event still reaches `super` unless the first
        // branch consumes it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A tap left of the visible play list panel closes it and returns true, so the view
            // under the tap never receives it.
            if (ev.getX() < mPlayListLayout.getLeft() && mPlayListLayout.getVisibility() == View.VISIBLE) {
                hideAudioListMenu();
                return true;
            }

            // A tap right of the visible audio bar, while the left bar is showing, slides the bar
            // away. `mLeftBarLayout` is set only on the GQ layout, so this branch runs only there,
            // and the touch is still dispatched normally.
            if (ev.getX() > mAudioBar.getRight() && mAudioBar.getVisibility() == View.VISIBLE && //
                    mLeftBarLayout != null && mLeftBarLayout.getVisibility() == View.VISIBLE) {
                mAudioBar.setVisibility(View.GONE);
                mAudioBar.startAnimation(AnimationUtils.loadAnimation(AudioBarActivity.this, R.anim.left_end_to_start));
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // D-pad keys act on ACTION_UP: left or up goes to previous, right or down to next, and
        // center toggles pause and play. Every other key's UP goes to `super`.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_UP:
                    mAudioBar.previous();
                    return true;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    mAudioBar.next();
                    return true;

                case KeyEvent.KEYCODE_DPAD_CENTER:
                    mAudioBar.togglePausePlay();
                    return true;

                default:
                    return super.dispatchKeyEvent(event);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (super.dispatchKeyEvent(event)) {
                return true;
            }
        }

        return false;
    }

    protected AudioItem getAudioItem() {
        return mAudioBar.getAudioItem();
    }

    // 显示音频列表
    private void showAudioListMenu() {
        // The early return keeps repeated requests from restarting the slide-in animation.
        if (mPlayListLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        mPlayListLayout.setVisibility(View.VISIBLE);
        // The adapter is refilled when it is empty, when `syncPlayList()` reports a change, or
        // when the sizes differ. Because `||` short-circuits, `syncPlayList()` is called only when
        // the adapter already has items.
        if (mPlayListAdapter.getItemCount() == 0
                || mAudioBar.syncPlayList()
                || mAudioBar.getPlayListSize() != mPlayListAdapter.getItemCount()
        ) {
            LogUtils.d(TAG, "Update audio bar play list adapter.");
            mPlayListAdapter.setPlayList(mAudioBar.getPlayList());
        }

        AudioItem item = getAudioItem();
        // The list scrolls to the current track only when there is something to scroll to.
        if (item != null && mPlayListAdapter.getItemCount() > 0) {
            showCurrentAudioPlay(item);
        }

        mPlayListLayout.startAnimation(AnimationUtils.loadAnimation(AudioBarActivity.this, R.anim.right_to_left));
        // Broadcasts the playing state as 1 (playing) or 0 (not playing).
        EventBus.getDefault().post(
                new PlayEvent(mAudioBar.isPlaying() ? 1 : 0)
        );
    }

    // 隐藏音频列表
    private void hideAudioListMenu() {
        // Hiding is idempotent. It also tells the bar its menu is closed with
        // `showAudioMenu(false)`.
        if (mPlayListLayout.getVisibility() == View.GONE) return;
        mPlayListLayout.setVisibility(View.GONE);
        mPlayListLayout.startAnimation(AnimationUtils.loadAnimation(AudioBarActivity.this, R.anim.left_to_right));
        mAudioBar.showAudioMenu(false);
    }

    protected List<Audio> getPlayListInAudioService() {
        return mAudioBar.getPlayList();
    }

    private void showCurrentAudioPlay(AudioItem item) {
        if (item == null) return;

        // `item.position` is used both as the adapter highlight and as the scroll target, so it
        // must index the adapter list.
        mPlayListAdapter.setCurrentPosition(item.position);
        mRecyclerView.smoothScrollToPosition(item.position);
    }

    protected void notifyPlayStatus() {
        EventBus.getDefault().post(
                new PlayEvent(isPlaying() ? 1 : 0)
        );
    }

    protected boolean isPlaying() {
        // Guards against a call before `initBaseView` has assigned the bar.
        if (mAudioBar == null) {
            return false;
        }

        return mAudioBar.isPlaying();
    }

    protected void replaceAudioBar(AudioBar audioBar) {
        LogUtils.d(TAG, "replaceAudioBar");

        // The old bar is hidden, its listener cleared and its lifecycle binding removed, so it
        // stops sending callbacks to this activity.
        mAudioBar.setVisibility(View.GONE);
        mAudioBar.setAudioBarListener(null);
        mAudioBar.removeLifecycle(this);

        // When the left bar exists, it and the back button are hidden along with the flag. The new
        // bar then gets the shared listener and the lifecycle binding, and its own visibility is
        // left as it is.
        if (mLeftBarLayout != null) {
            mLeftBarLayout.setVisibility(View.GONE);
            mBack.setVisibility(View.GONE);
            mLeftBarShow = false;
        }

        mAudioBar = audioBar;

        mAudioBar.setAudioBarListener(mAudioBarListener);
        mAudioBar.bindLifecycle(this);
    }

    private void initBaseView() {
        // The subclass layout replaces the stub. The listener is set before `inflate()` so it sees
        // the inflation.
        ViewStub viewStub = findViewById(R.id.custom_view);
        if (viewStub != null) {
            viewStub.setOnInflateListener(getOnInflateListener());
            viewStub.setLayoutResource(getLayoutId());
            viewStub.inflate();
        }


        mPlayListLayout = findViewById(R.id.playlist_layout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AudioBarActivity.this));
        mRecyclerView.setHasFixedSize(true);
        // A null item animator stops RecyclerView animating rows when the highlight moves between
        // them.
        mRecyclerView.setItemAnimator(null);

        mAudioBar = findViewById(R.id.audioBar);
        mAudioBar.setAudioBarListener(mAudioBarListener);

        // The left bar controls exist only in the GQ layout. On other layouts `mPrevBtn`,
        // `mNextBtn`, `mBack` and `mLeftBarLayout` stay null, which is why later code checks them.
        if (AndroidUtils.isGQChannel()) {
            mPrevBtn = findViewById(R.id.previous_button);

            ImageView playBtn = findViewById(R.id.play_button);
            mNextBtn = findViewById(R.id.next_button);
            mBack = (TitleImageView) findViewById(R.id.back_button);

            // Left control layout.
            mLeftBarLayout = findViewById(R.id.left_bar_layout);

            mPrevBtn.setOnClickListener(v -> mAudioBar.previous());
            // The left bar play button calls `play()`, while the D-pad center key calls
            // `togglePausePlay()`.
            playBtn.setOnClickListener(v -> mAudioBar.play());
            mNextBtn.setOnClickListener(v -> mAudioBar.next());

            // A tap on the left bar slides the audio bar back in.
            mLeftBarLayout.setOnClickListener(v -> {
                mAudioBar.setVisibility(View.VISIBLE);
                mAudioBar.startAnimation(
                        AnimationUtils.loadAnimation(AudioBarActivity.this, R.anim.left_start_to_end));
            });

            hideShowPopAudioBar();
            mAudioBar.setHomePlayButton(playBtn);
        }

        mAudioBar.bindLifecycle(this);

        mPlayListAdapter = new PlayListAdapter(AudioBarActivity.this);
        mRecyclerView.setAdapter(mPlayListAdapter);
        getLifecycle().addObserver(new EventBusObserver(mPlayListAdapter));


        // A tap on the item already selected does nothing. Otherwise it reports how far the
        // outgoing track got, refreshes the report context (whether this activity class counts as
        // an album), plays the tapped index, logs the menu selection and moves the highlight.
        mPlayListAdapter.setOnItemClickListener((view, position) -> {
            // 选中一样，不做任何处理
            if (mPlayListAdapter.getPosition() == position) {
                return;
            }

            reportAudioOver();
            AudioReport.updateAudioReportInfo(AudioReport.isFromAlbum(AudioBarActivity.this.getClass()), false, false,
                    false);

            mAudioBar.playAudio(position);
            EventReporter.report("event_audio_action", 1, (map) -> {
                map.put("select", "play_list_menu");
            });

            mPlayListAdapter.setCurrentPosition(position);
        });
    }

    protected int getPlayListSize() {
        return mAudioBar.getPlayListSize();
    }

    protected void hideMenu() {
        mAudioBar.hideMenu();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void hideShowPopAudioBar() {

        // Swiping right on the left bar shows the audio bar. For example, down at x=50 and last
        // move at x=200 gives 200-50=150, which is more than 100. The listener returns false, so
        // the click listener above still receives the tap.
        mLeftBarLayout.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    mStartX = event.getX();
                    break;

                case MotionEvent.ACTION_MOVE:
                    mLeftBarDistance = event.getX();
                    break;

                case MotionEvent.ACTION_UP:
                    if (mLeftBarDistance - mStartX > DISTANCE_X) {
                        mAudioBar.setVisibility(View.VISIBLE);
                        mAudioBar.startAnimation(AnimationUtils.loadAnimation(AudioBarActivity.this, R.anim.left_start_to_end));
                        break;
                    }
                    break;
            }
            return false;
        });

        if (mLeftBarShow) {
            // Swiping left on the audio bar hides it. For example, down at x=300 and last move at
            // x=150 gives 300-150=150, which is more than 100. Returning true makes the bar
            // consume the gesture.
            mAudioBar.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        mAudioBarStartX = event.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        mAudioBarDistance = event.getX();
                        break;

                    case MotionEvent.ACTION_UP:
                        if (mAudioBarStartX - mAudioBarDistance > DISTANCE_X) {
                            mAudioBar.setVisibility(View.GONE);
                            mAudioBar.startAnimation(AnimationUtils.loadAnimation(AudioBarActivity.this, R.anim.left_end_to_start));
                            break;
                        }
                        break;
                }
                return true;
            });
        }
    }

    // Derives the screen mode from the screen size when none is stored yet.
    private void initScreenMode() {
        int screenMode = Utils.getScreenMode();
        // -1 means no mode is stored. The checks run in this order: the "jl" channel forces 1,
        // portrait gives 2, and an aspect ratio of at least 2.5 gives 1 (1920x720 gives 2.67). A
        // zero dimension keeps -1, and anything else gives 0. The result is stored in every case,
        // including -1.
        if (screenMode == -1) {
            int width = Utils.getScreenWidth(this);
            int height = Utils.getScreenHeight(this);

            if ("jl".equals(AndroidUtils.getChannel())) {
                screenMode = 1;
            } else if (width < height) {
                screenMode = 2;

            } else if (height > 0 && width * 1.0f / height >= 2.5f) {
                screenMode = 1;

            } else if (width == 0 || height == 0) {
                screenMode = -1;
            } else {
                screenMode = 0;
            }

            Utils.setScreenMode(screenMode);
        }
    }



    /**
     * Previous is disabled at index 0 and next at the last index, so with 5 tracks position 4
     * disables next. An empty list makes the last index -1, which leaves next enabled.
     */
    private void audioBarChange(AudioItem item) {
        audioPreviousEnable(item.position != 0);
        audioNextEnable(item.position != (mAudioBar.getPlayListSize() - 1));
    }

    /**
     * Updates both the bar's own button and, on the GQ layout, the left bar image, which switches
     * between its selector and the disabled picture.
     */
    private void audioPreviousEnable(boolean enable) {
        mAudioBar.setPreviousBtnEnable(enable);
        if (mPrevBtn != null) {
            mPrevBtn.setImageResource(enable
                    ? R.drawable.audio_previous_selector
                    : R.mipmap.audio_bar_previous_disable);
        }
    }

    private void audioNextEnable(boolean enable) {
        mAudioBar.setNextBtnEnable(enable);
        if (mNextBtn != null) {
            mNextBtn.setImageResource(enable ? R.drawable.audio_next_selector : R.mipmap.audio_bar_disable);
        }
    }

    /**
     * Reports the percent played and the playing duration of the current track. Callers run this
     * before switching tracks, so the numbers belong to the outgoing one.
     */
    private void reportAudioOver() {
        if (mAudioBar == null) {
            return;
        }

        AudioReport.reportAudioOver(
                mAudioBar.getCurrentPlayingPercent(),
                mAudioBar.getCurrentPlayingDuration()
        );
    }

    /**
     * A play is reported only when the item carries a `logPb`.
     */
    private void reportAudioPlay(AudioItem item) {
        if (item == null) {
            return;
        }

        LogPb logPb = item.logPb;
        if (logPb == null) {
            return;
        }

        AudioReport.reportAudioPlay(item.columnId, item.mediaId, logPb);
    }

    private void observeViewModel() {
        // A full list replaces the contents of both the bar and the adapter.
        mAudioBarViewModel.getPlayListLiveData().observe(this, (list) -> {
            LogUtils.i(TAG, "PlayList onChanged: " + list.size());
            mAudioBar.setPlayList(list);
            mPlayListAdapter.setPlayList(list);
        });
        mAudioBarViewModel.getStartPlayListLiveData().observe(this, (list) -> {
            LogUtils.i(TAG, "StartPlayList onChanged: " + list.size());
            // This check runs before prepending: if the current track was first, it gains a
            // predecessor, so previous is enabled again.
            resetPreviousBtnState();
            mAudioBar.addPlayList(0, list);
            mPlayListAdapter.addPlayList(false, list);
        });
        mAudioBarViewModel.getEndPlayListLiveData().observe(this, (list) -> {
            LogUtils.i(TAG, "EndPlayList onChanged: " + list.size());
            // The check runs before appending, while the play list size still marks the old last
            // index. If the current track was last, next is enabled again.
            resetNextBtnState();
            mAudioBar.addPlayList(1, list);
            mPlayListAdapter.addPlayList(true, list);
        });

        // A requested play goes through the same report sequence as a list tap before playing the
        // index.
        mAudioBarViewModel.getPlayPositionLiveData().observe(this, (position) -> {
            LogUtils.i(TAG, "PlayPosition onChanged: " + position);
            reportAudioOver();
            AudioReport.updateAudioReportInfo(AudioReport.isFromAlbum(AudioBarActivity.this.getClass()), false, false, false);
            mAudioBar.playAudio(position);
        });
        // Focus passes the index to `focusAudio` and moves the highlight, without the report steps
        // that a play triggers.
        mAudioBarViewModel.getFocusPositionLiveData().observe(this, (position) -> {
            LogUtils.i(TAG, "FocusPosition onChanged: " + position);
            mAudioBar.focusAudio(position);
            mPlayListAdapter.setCurrentPosition(position);
        });
    }

    private void resetPreviousBtnState() {
        AudioItem item = getAudioItem();
        if (item != null && item.position == 0) {
            audioPreviousEnable(true);
        }
    }

    private void resetNextBtnState() {
        AudioItem item = getAudioItem();
        if (item != null && item.position == (mAudioBar.getPlayListSize() - 1)) {
            audioNextEnable(true);
        }
    }

    private class AudioBarListener implements AudioBar.OnAudioBarListener {
        @Override
        public void onConnected() {
            AudioBarActivity.this.onConnected();

            AudioItem item = getAudioItem();
            if (item != null) {
                audioBarChange(item);
            }
            EventBus.getDefault().post(new PlayEvent(isPlaying() ? 1 : 0));
        }

        @Override
        public void onCurrentChanged(AudioItem item) {
            AudioBarActivity.this.onCurrentChanged(item);
            showCurrentAudioPlay(item);
            reportAudioPlay(item);
            audioBarChange(item);
        }

        @Override
        public void onShowMenu() {
            showAudioListMenu();
        }

        @Override
        public void onDetails() {
            AudioItem audioItem = mAudioBar.getAudioItem();
            // When offline, a toast is shown but the method still tries to navigate.
            boolean isNetworkAvailable = NetUtils.isNetworkAvailable(AudioBarActivity.this);
            if (!isNetworkAvailable) {
                ToastUtils.show(getString(R.string.network_offline), com.bytedance.auto.lite.base.util.AndroidUtils.getAppContext());
            }

            // With no usable column id (missing, or at most 1 character), the code falls back to
            // an article deep link when an article id exists. It is launched from the application
            // context, which is why NEW_TASK is added, and only if some activity resolves it.
            // Otherwise the audio detail link opens.
            if (audioItem == null || TextUtils.isEmpty(audioItem.columnId) || audioItem.columnId.length() <= 1) {
                if (getAudioItem() != null && !TextUtils.isEmpty(getAudioItem().articleId)) {
                    Intent article = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("byted://link/article?article_id=" + getAudioItem().articleId));
                    article.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (article.resolveActivity(getPackageManager()) != null) {
                        AndroidUtils.getAppContext().startActivity(article);
                    }
                }
            } else {
                startActivity("byted://link/audio_detail");
            }
        }
    }
}
