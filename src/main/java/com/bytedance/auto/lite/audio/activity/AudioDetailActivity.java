/*
 * Runs an audio player screen. It first stores a play list in the view model, taken either from
 * intent extras or from a cached list named by a provider deep link. Once the player bar view
 * reports it is connected, that list is handed to the bar and to the play list adapter. Each
 * current item is then mirrored into the title, author, album art and a blurred background. A play
 * list panel and a speed panel slide in from the right and close on a tap to their left or on an
 * item choice; the play list can also be opened or closed by list operations. Those operations and
 * favor operations are registered with global controllers only between onResume and onPause, and
 * D-pad keys map to previous, next and play/pause.
 */
package com.bytedance.auto.lite.audio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.auto.lite.adaption.func.audiolist.AudioListCtrl;
import com.bytedance.auto.lite.adaption.func.audiolist.AudioListOrderConsumer;
import com.bytedance.auto.lite.adaption.func.audiolist.IAudioListOperation;
import com.bytedance.auto.lite.adaption.func.ugc.IUgcOperation;
import com.bytedance.auto.lite.adaption.func.ugc.UgcCtrl;
import com.bytedance.auto.lite.adaption.func.ugc.UgcOrderConsumerLocal;
import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.audio.adapter.AudioSpeedAdapter;
import com.bytedance.auto.lite.audio.vm.AudioDetailViewModel;
import com.bytedance.auto.lite.audio.widget.AudioBarDetailsView;
import com.bytedance.auto.lite.audiobar.PlayListAdapter;
import com.bytedance.auto.lite.base.activity.BaseActivity;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.AccountEvent;
import com.bytedance.auto.lite.base.eventbus.EventBusObserver;
import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.bitmap.GlideBlurTransformation;
import com.bytedance.auto.lite.dataentity.CacheUtils;
import com.bytedance.auto.lite.dataentity.audio.AudioContent;
import com.bytedance.auto.lite.dataentity.audio.LogPb;
import com.bytedance.auto.lite.dataentity.shortvideo.CachedContent;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.auto.lite.player.utils.AudioUtils;
import com.bytedance.auto.lite.report.AudioReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioDetailActivity extends BaseActivity {
    private static final String TAG = "AudioDetailActivity";
    ImageView mAudioBg;
    LinearLayout mSpeedLayout;
    LinearLayout mPopLayout;
    ImageView mDiskRotate;
    RecyclerView mListRecycler;
    TextView mUserName;
    private PlayListAdapter mPlayListAdapter;
    private AudioBarDetailsView mAudioBarDetails;
    AudioDetailViewModel mAudioDetailVm;
    TextView mAudioName;
    ImageView mAudioHead;
    private AudioSpeedAdapter mSpeedAdapter;
    RecyclerView mSpeedRecycler;
    TextView mAlbum;
    ImageView mAlbumBg;
    ConstraintLayout mAudioAuthor;
    /**
     * Set to true when the user taps collect in the bar and never reset afterwards, so every later
     * AccountEvent with eventType 1 toggles the favor state again.
     */
    private boolean mClickCollect = false;

    /**
     * Favor and unfavor requests arriving through UgcCtrl are routed to the view model's current
     * audio; the remaining slots are passed as null.
     */
    private final IUgcOperation mUgcOperation = new UgcOrderConsumerLocal(
            true, null, null, () -> mAudioDetailVm.favorCurrentAudio(),
            () -> mAudioDetailVm.unfavorCurrentAudio(), null, null, null, null
    );

    /**
     * Show and hide requests arriving through AudioListCtrl open or close the play list panel
     * through the same methods the UI uses.
     */
    private final IAudioListOperation mAudioListOperation = new AudioListOrderConsumer(
            () -> showAudioList(), () -> hideAudioList()
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        // Paired with unregister in onDestroy, so onMessageLoginEvent is delivered on the main
        // thread for the whole life of the activity.
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mDiskRotate != null) {
            // Stops the rotation started by startRotate; the null check covers a destroy before
            // findViews has assigned the view.
            mDiskRotate.clearAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageLoginEvent(AccountEvent message) {
        // Only eventType 1 is acted on, and only after the user has tapped collect at least once
        // in this activity.
        if (1 == message.eventType) {
            if (mClickCollect) {
                mAudioDetailVm.toggleFavor();
            }
        }
    }

    private void findViews() {
        mAudioBg = findViewById(R.id.audio_detail_bg);
        mAudioBarDetails = findViewById(R.id.audio_detail_view);
        mAudioName = findViewById(R.id.tv_audio_name);
        mAudioHead = findViewById(R.id.img_author);
        mSpeedRecycler = findViewById(R.id.audio_speed_recycler);
        mSpeedLayout = findViewById(R.id.audio_speed_layout);
        mPopLayout = findViewById(R.id.audio_list_pop_layout);
        mListRecycler = findViewById(R.id.audio_list_pop_recycler);
        mUserName = findViewById(R.id.tv_audio_user);
        mDiskRotate = findViewById(R.id.img_audio_record);
        mAlbum = findViewById(R.id.tv_album_name);
        mAlbumBg = findViewById(R.id.album_bg_img);
        mAudioAuthor = findViewById(R.id.author_layout);
    }

    /**
     * Reads the index query value, loads the cached provider audio list, and seeds the view model
     * with that list and a clamped position. The group_id value is only logged here; its presence
     * is checked by the caller.
     */
    private void handleProviderDeepLinkAudio(Uri data) {
        String groupId = data.getQueryParameter("group_id");
        int index = 0;
        try {
            // A missing index parameter makes valueOf throw NumberFormatException as well, so
            // absent and malformed values both leave index at 0.
            index = Integer.valueOf(data.getQueryParameter("index"));
        } catch (NumberFormatException e) {
        }
        LogUtils.d(TAG, "play audio from provider deep link: " + index + ", " + groupId);
        CachedContent<AudioContent> content =
                CacheUtils.loadContentList("audio", "audio_provider", AudioContent.class);
        // With an empty cache nothing is stored in the view model, so onConnected later falls back
        // to the list the bar already holds.
        if (content.contents == null || content.contents.isEmpty()) {
            return;
        }
        List<Audio> audioList = AudioUtils.buildListByContent(content.contents, "audio_provider");
        mAudioDetailVm.setPlayList((ArrayList<Audio>) audioList);
        // An out-of-range index falls back to the first item, e.g. index 7 with 3 cached items
        // plays item 0.
        if (index < 0 || index >= content.contents.size()) {
            index = 0;
        }
        mAudioDetailVm.setPlayPosition(index);
        EventReporter.report("event_widget_enter", 1, it -> {
            it.put("content_type", "audio");
        });
    }

    /**
     * The view model must exist before the intent is handled and the observers are attached.
     * findViews must run before startRotate and the adapter setup, which use the views it assigns.
     * Playback does not start here: the list only waits in the view model until onConnected.
     */
    private void initView(Bundle savedInstanceState) {
        mAudioDetailVm = new ViewModelProvider(this).get(AudioDetailViewModel.class);
        findViews();
        startRotate();
        mListRecycler.setLayoutManager(new LinearLayoutManager(this));
        mListRecycler.setHasFixedSize(true);
        mPlayListAdapter = new PlayListAdapter(this);
        mListRecycler.setAdapter(mPlayListAdapter);
        // 播放列表观察
        getLifecycle().addObserver(new EventBusObserver(mPlayListAdapter));

        // With no item animator, rebinding items when the current position changes runs without
        // the default change animation.
        mListRecycler.setItemAnimator(null);

        mSpeedRecycler.setLayoutManager(new LinearLayoutManager(this));
        mSpeedRecycler.setHasFixedSize(true);
        mSpeedAdapter = new AudioSpeedAdapter(this);
        mSpeedRecycler.setAdapter(mSpeedAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            ArrayList<Audio> audioList = intent.getParcelableArrayListExtra("audio_play_list");
            int position = intent.getIntExtra("audio_play_position", 0);
            // Extras take priority: a non-empty audio_play_list ignores any deep link URI, and its
            // position is passed on unchecked.
            if (audioList != null && audioList.size() > 0) {
                mAudioDetailVm.setPlayList(audioList);
                mAudioDetailVm.setPlayPosition(position);
            } else if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("group_id"))) {
                handleProviderDeepLinkAudio(uri);
            }
        }

        observeSpeed();
        observeFavor();

        mAudioBarDetails.bindLifecycle(this);

        setListener();
    }

    private void observeFavor() {
        mAudioDetailVm.getFavorLiveData().observe(this, aBoolean -> mAudioBarDetails.setFavor(aBoolean));
    }

    private void observeSpeed() {
        mAudioDetailVm.getSpeedLiveData().observe(this, speedItems -> mSpeedAdapter.setList(speedItems));
        mAudioDetailVm.speedDatas();
        mAudioDetailVm.getSpeedChangeLiveData().observe(this, integer -> mSpeedAdapter.setCurrentPos(integer));
    }

    /**
     * Highlights and scrolls to the item's position in the play list; a null item changes nothing.
     */
    private void popListNotify(AudioItem audioItem) {
        if (audioItem == null) {
            return;
        }
        showCurrentAudioPlay(audioItem.position);
    }

    /**
     * Previous is disabled at position 0 and next at the last adapter index, e.g. with 5 items
     * position 4 disables next. With an empty adapter the last index is -1, so next stays enabled.
     */
    private void audioBarChange(AudioItem audioItem) {
        mAudioBarDetails.setPreviousBtnEnable(audioItem.position != 0);
        mAudioBarDetails.setNextBtnEnable(audioItem.position != (mPlayListAdapter.getItemCount() - 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so list and favor operations reach
        // only the activity in the foreground.
        AudioListCtrl.INSTANCE.registerAudioListOperation(mAudioListOperation);
        UgcCtrl.INSTANCE.registerUgcOperation(mUgcOperation);
    }

    private void setListener() {
        mAlbum.setOnClickListener(v -> {
            final AudioItem item = mAudioBarDetails.getAudioItem();
            // The album page opens only for a column id longer than one character, the same rule
            // updateAudioInfo uses to show the album label.
            if (item != null && !TextUtils.isEmpty(item.columnId) && item.columnId.length() > 1) {
                final Intent intent = new Intent(AudioDetailActivity.this, AlbumActivity.class);
                intent.putExtra("media_item", item);
                startActivity(intent);
                AudioReport.cacheAlbumEnterInfo(item.category, item.mediaId);
            }
        });

        mAudioAuthor.setOnClickListener(v -> {
            AudioItem item = mAudioBarDetails.getAudioItem();
            if (item == null || TextUtils.isEmpty(item.userId)) {
                return;
            }
            // The author page is opened through an implicit VIEW intent carrying the item's user
            // id; items without a user id do nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("byted://link/author?user_id=" + item.userId + "&source=audio_detail")));
        });

        mSpeedAdapter.setOnItemViewClickListener((view, position) -> {
            mSpeedAdapter.setCurrentPos(position);
            // Each speed entry is a Pair whose second element is the speed, unboxed through a
            // float cast. A null second element skips the speed change but still closes the panel.
            Pair speedItem = (Pair) mSpeedAdapter.getList().get(position);
            Object speedValue = speedItem.second;
            if (speedValue != null) {
                mAudioBarDetails.setPlaybackSpeed((float) speedValue);
            }
            if (mSpeedLayout.getVisibility() == View.VISIBLE) {
                mSpeedLayout.setVisibility(View.GONE);
                mSpeedLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right));
            }
        });

        mPlayListAdapter.setOnItemClickListener((view, position) -> {
            // Clicking the item that is already current does nothing. Otherwise playback is
            // requested first, and the highlight and the view model position are updated after it.
            if (mPlayListAdapter.getPosition() == position) {
                return;
            }
            startPlay(position);
            mPlayListAdapter.setCurrentPosition(position);
            mAudioDetailVm.setPlayPosition(position);
            EventReporter.report("event_audio_action", 1, it -> {
                it.put("select", "play_list_menu");
            });
        });

        mAudioBarDetails.setAudioPlayListener(new AudioBarDetailsView.OnAudioPlayListener() {
            @Override
            public void onShowMenu() {
                showAudioList();
                EventReporter.report("event_audio_action", 2, it -> {
                    it.put("action", "open_play_list");
                    it.put("from", AudioDetailActivity.class.getSimpleName());
                });
            }

            @Override
            public void onSpeed() {
                showSpeed();
                EventReporter.report("event_audio_action", 1, it -> {
                    it.put("action", "open_speed_menu");
                });
            }

            @Override
            public void onConnected() {
                // The pending list from the intent or deep link is given to both the adapter and
                // the bar and played from the stored position. It is then replaced by an empty
                // list, so a later onConnected call takes the else branch and shows the bar's
                // current list without restarting playback.
                ArrayList<Audio> audioList = mAudioDetailVm.getPlayList();
                if (audioList != null && !audioList.isEmpty()) {
                    mPlayListAdapter.setPlayList(audioList);
                    mAudioBarDetails.setPlayList(audioList);
                    startPlay(mAudioDetailVm.getPlayPosition());
                    mAudioDetailVm.setPlayList(new ArrayList<>());
                } else {
                    mPlayListAdapter.setPlayList(mAudioBarDetails.getPlayList());
                    updateAudioInfo(mAudioBarDetails.getAudioItem());
                }
                // Both branches refresh the speed shown and the previous/next buttons from the
                // bar's current state.
                updateSpeedInfo();
                AudioItem audioItem = mAudioBarDetails.getAudioItem();
                if (audioItem != null) {
                    audioBarChange(audioItem);
                }
            }

            @Override
            public void onCurrentPlay(AudioItem item) {
                updateAudioInfo(item);
                reportAudioPlay(item);
                // 上下首播放按钮和列表当前播放处理
                audioBarChange(item);
                popListNotify(item);
            }

            @Override
            public void onCollect() {
                mAudioDetailVm.toggleFavor();
                mClickCollect = true;
            }
        });
    }

    /**
     * Reports the play percentage and duration of the item being left; the null check covers calls
     * before findViews has run.
     */
    private void reportAudioOver() {
        if (null == mAudioBarDetails) {
            return;
        }
        AudioReport.reportAudioOver(mAudioBarDetails.getCurrentPlayingPercent(), mAudioBarDetails.getCurrentPlayingDuration());
    }

    private void reportAudioPlay(AudioItem item) {
        if (item == null) {
            return;
        }
        final LogPb logPb = item.logPb;
        if (logPb == null) {
            return;
        }
        AudioReport.reportAudioPlay(item.columnId, item.mediaId, logPb);
    }

    private void setTvMarquee(String title) {
        if (!TextUtils.isEmpty(title)) {
            mAudioName.setText(title);
            mAudioName.setSelected(true);
        }
    }

    private void startPlay(int position) {
        // Reporting the end before playAudio makes the percentage and duration describe the
        // outgoing item, not the new one.
        reportAudioOver();
        AudioReport.updateAudioReportInfo(false, true, false, false);
        mAudioBarDetails.playAudio(position);
    }

    private void updateAudioInfo(AudioItem audioItem) {
        if (audioItem == null) {
            return;
        }

        // 用户头像
        RequestManager requestManager = Glide.with(this);
        requestManager.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        requestManager.asBitmap()
                .load(audioItem.userAvatarUrl)
                .placeholder(R.mipmap.author_def_head)
                .apply(new RequestOptions().circleCrop())
                .into(mAudioHead);

        RequestManager albumRequestManager = Glide.with(this);
        albumRequestManager.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        albumRequestManager.asBitmap()
                .load(audioItem.columnImage)
                .apply(new RequestOptions().circleCrop())
                .into(mAlbumBg);

        // The background reuses the album image, blurred and loaded at an override size of 150
        // pixels, so only a small bitmap is decoded.
        Glide.with(this)
                .load(audioItem.columnImage)
                .transform(new GlideBlurTransformation(this, 20.0F, 0))
                .override(150)
                .into(mAudioBg);

        setTvMarquee(audioItem.title);
        mUserName.setText(audioItem.userName);
        // The album label shows only for column ids longer than one character, e.g. "7" hides it
        // and "12" shows it.
        if (!TextUtils.isEmpty(audioItem.columnId) && audioItem.columnId.length() > 1) {
            mAlbum.setVisibility(View.VISIBLE);
            mAlbum.setText(getString(R.string.audio_album, audioItem.columnName));
        } else {
            mAlbum.setVisibility(View.GONE);
        }

        // The stored position is what showAudioList later scrolls to when the panel opens.
        mAudioDetailVm.setAudioItem(audioItem);
        mAudioDetailVm.setPlayPosition(audioItem.position);
    }

    private void updateSpeedInfo() {
        // After connection, the bar's current playback speed is passed to the view model.
        float speed = mAudioBarDetails.getPlaySpeed();
        mAudioDetailVm.updateSpeedInfo(speed);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // For non-UP actions only BACK reaches the superclass. Every other down event stops here,
        // so D-pad keys act once, on release.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return event.getKeyCode() == KeyEvent.KEYCODE_BACK && super.dispatchKeyEvent(event);
        }
        // On release, up/left plays the previous item, down/right plays the next, and center
        // toggles pause; all other keys pass to the superclass.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                mAudioBarDetails.prev();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mAudioBarDetails.next();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                mAudioBarDetails.togglePausePlay();
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch-down left of a visible panel's left edge closes that panel. The event is still
        // dispatched, so the view under the finger also receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getX() < mSpeedLayout.getLeft() && mSpeedLayout.getVisibility() == View.VISIBLE) {
                mSpeedLayout.setVisibility(View.GONE);
                mSpeedLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right));
            }
            if (event.getX() < mPopLayout.getLeft() && mPopLayout.getVisibility() == View.VISIBLE) {
                hideAudioList();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void showAudioList() {
        // The visibility guard stops a repeat request from replaying the slide-in animation and
        // rescrolling.
        if (mPopLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        mPopLayout.setVisibility(View.VISIBLE);
        showCurrentAudioPlay(mAudioDetailVm.getPlayPosition());
        mPopLayout.startAnimation(AnimationUtils.loadAnimation(this,
                com.bytedance.auto.lite.player.R.anim.right_to_left));
        // 通知当前播放状态
        EventBus.getDefault().post(new PlayEvent(mAudioBarDetails.isPlaying() ? 1 : 0));
    }

    private void showSpeed() {
        // Unlike showAudioList there is no visibility guard, so a repeat call replays the slide-in
        // animation.
        mSpeedLayout.setVisibility(View.VISIBLE);
        mSpeedLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.right_to_left));
    }

    private void hideAudioList() {
        if (mPopLayout.getVisibility() == View.GONE) {
            return;
        }
        mPopLayout.setVisibility(View.GONE);
        mPopLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right));
    }

    private void startRotate() {
        Animation operatingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotation);
        mDiskRotate.startAnimation(operatingAnimation);
        // The linear interpolator is set on the Animation object that has already been started,
        // giving the disk rotation a constant speed.
        operatingAnimation.setInterpolator(new LinearInterpolator());
    }

    private void showCurrentAudioPlay(int position) {
        // The adapter highlight is set before the smooth scroll to the same position.
        mPlayListAdapter.setCurrentPosition(position);
        mListRecycler.smoothScrollToPosition(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing both registrations here matches the registration in onResume.
        AudioListCtrl.INSTANCE.unregisterAudioListOperation();
        UgcCtrl.INSTANCE.unregisterUgcOperation();
    }
}
