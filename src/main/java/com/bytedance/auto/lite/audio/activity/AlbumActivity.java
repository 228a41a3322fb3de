/*
 * Shows an album's episode list with its author and cover, and keeps that list in step with the
 * shared audio bar. The AudioItem from the intent goes into AlbumViewModel. Two observers fill the
 * screen from it: one takes each page of audio items into the adapter, and one takes album details
 * into the header and follow button. The list is tied to the player through one test: the bar's
 * current item belongs to this album when its category equals the album's columnId. That test
 * decides which row is highlighted, when the play list grows, and when a tap must first replace
 * the play list. initView dereferences mBinding, so it has to run after the stub's inflate
 * listener has set it.
 */
package com.bytedance.auto.lite.audio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bytedance.auto.lite.account.utils.UgcUtils;
import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.audio.adapter.AlbumListAdapter;
import com.bytedance.auto.lite.audio.databinding.ActivityAlbumBinding;
import com.bytedance.auto.lite.audio.vm.AlbumViewModel;
import com.bytedance.auto.lite.audiobar.AudioBarActivity;
import com.bytedance.auto.lite.audiobar.AudioBarViewModel;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.EventBusObserver;
import com.bytedance.auto.lite.dataentity.audio.AlbumDetails;
import com.bytedance.auto.lite.player.data.AudioItem;

/**
 * 专辑分集列表页面
 */
public class AlbumActivity extends AudioBarActivity implements View.OnClickListener {

    private static final String TAG = "AlbumActivity";

    private static final int IMG_SIZE = 120;

    /**
     * Mirrors the follow state that album details report, and flips only after a follow call
     * succeeds; mAuthorId stays empty until details arrive, which turns doFollow into a no-op.
     */
    private boolean isFollow = false;
    private String mAuthorId = "";
    private AlbumViewModel albumViewModel;
    private AudioBarViewModel mAudioBarViewModel;
    private ActivityAlbumBinding mBinding;

    private AlbumListAdapter albumListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected ViewStub.OnInflateListener getOnInflateListener() {
        // Every view access in this class goes through the binding created here from the inflated
        // stub view.
        return (viewStub, view) -> mBinding = ActivityAlbumBinding.bind(view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        albumViewModel = new ViewModelProvider(this).get(AlbumViewModel.class);
        mAudioBarViewModel = new ViewModelProvider(this).get(AudioBarViewModel.class);
        // The extra may be absent; with a null item the header is left unfilled and the
        // current-item matching below returns early.
        AudioItem audioItem = getIntent().getParcelableExtra("media_item");
        albumViewModel.setAudioItem(audioItem);
        mBinding.albumRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.albumRecycler.setHasFixedSize(true);
        // With no item animator, highlight changes from setCurrentPos redraw rows without change
        // animations.
        mBinding.albumRecycler.setItemAnimator(null);
        albumListAdapter = new AlbumListAdapter(this);
        // 注册观察者监听
        getLifecycle().addObserver(new EventBusObserver(albumListAdapter));
        mBinding.albumRecycler.setAdapter(albumListAdapter);
        initAudioInfo();
        audioLoaderLoadMore();
        setListener();
        hideMenu();
    }

    @Override
    protected void onConnected() {
        notifyPlayStatus();
    }

    @Override
    protected void onCurrentChanged(AudioItem item) {
        AudioItem audioItem = albumViewModel.getAudioItem();
        if (audioItem == null || item == null) {
            return;
        }
        // item.position is used directly as the adapter row, so this relies on the player's list
        // following the adapter's order.
        if (item.category != null && item.category.equals(audioItem.columnId)){ // 设置当前项
            albumListAdapter.setCurrentPos(item.position);
            mBinding.albumRecycler.scrollToPosition(item.position);
        }
    }

    private void initAudioInfo() {
        AudioItem audioItem = albumViewModel.getAudioItem();
        if (audioItem != null) {
            RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            // The ARGB_8888 default is set on the request manager before asBitmap; the avatar is
            // circle-cropped and falls back to the default head on error.
            requestManager.applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888));
            RequestBuilder builder = requestManager.asBitmap();
            builder.load(audioItem.userAvatarUrl);
            ((RequestBuilder) builder.error(R.mipmap.author_def_head)).apply(new com.bumptech.glide.request.RequestOptions().circleCrop()).into(mBinding.userImage);
            mBinding.tvUserName.setText(audioItem.userName);
        }
    }

    private void audioLoaderLoadMore() {
        // 监听列表加载数据
        albumViewModel.getAudioLiveData().observe(this, mediaItems -> {  // 加载音频数据
            // Outcomes per page: null finishes the load-more without data; an empty page while
            // rows exist marks no more data; an empty page with no rows falls through to
            // finishLoadMore(true); a non-empty page goes into the adapter.
            mBinding.loadingBar.setVisibility(View.GONE);
            if (mediaItems == null) {
                mBinding.albumRefreshLayout.finishLoadMore();
                return;
            }
            if (mediaItems.size() == 0) {
                if (albumListAdapter != null && albumListAdapter.getItemCount() > 0) {
                    mBinding.albumRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
            }
            if (!mediaItems.isEmpty()) {
                AudioItem barItem = getAudioItem();
                AudioItem albumItem = albumViewModel.getAudioItem();
                if (albumListAdapter.getItemCount() > 0) {
                    albumListAdapter.setList(mediaItems);  // 加入列表
                    if (barItem != null && albumItem != null) {
                        if (barItem.category != null && barItem.category.equals(albumItem.columnId)){ // 播放列表同步更新
                            // The player's list is extended only while the adapter holds more rows
                            // than it does: for example, 40 rows against a play list of 20 calls
                            // addPlayList, but 20 against 20 does nothing.
                            if (albumListAdapter.getItemCount() > getPlayListSize()) {
                                mAudioBarViewModel.addPlayList(true, mediaItems);
                            }
                        }
                    }
                    // A negative current position means no row is highlighted yet, so each later
                    // page retries the default selection.
                    if (albumListAdapter.getCurrentPos() < 0) {
                        firstNotifyListItem(barItem, albumItem);
                    }
                } else {
                    albumListAdapter.setList(mediaItems);  // 加入列表
                    firstNotifyListItem(barItem, albumItem);
                }
            }
            mBinding.albumRefreshLayout.finishLoadMore(true);
        });
        mBinding.albumRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The next page comes back through the audio LiveData observer above, not through this
            // callback.
            albumViewModel.loadMore(); // 加载更多数据
        });
    }

    private void firstNotifyListItem(AudioItem barItem, AudioItem albumItem) {
        if (barItem == null || albumItem == null) {
            return;
        }
        if (barItem.category != null && barItem.category.equals(albumItem.columnId)){ // 设置当前项
            // The default selection is the album's own item from the intent, not the item the bar
            // is playing.
            albumListAdapter.setDefSelect(albumViewModel.getAudioItem());
        }
    }

    private void updateFollow(boolean follow) {
        if (follow) {  // 关注
            mBinding.authorFollowBtn.setSelected(true);
            mBinding.authorFollowBtn.setText(getString(R.string.author_followed));
        } else {
            mBinding.authorFollowBtn.setSelected(false);
            mBinding.authorFollowBtn.setText(getString(R.string.author_see));
        }
    }

    private void setListener() {
        mBinding.authorFollowBtn.setOnClickListener(this);
        albumViewModel.getAlbumDetailLiveData().observe(this, albumDetails -> {
            // The author block updates only when an image URL is present; isFollowed equal to 1
            // means followed, and any other value means not followed.
            AlbumDetails.Author author = albumDetails.author;
            if (author != null && !TextUtils.isEmpty(author.image)) {
                RequestManager requestManager = com.bumptech.glide.Glide.with(this);
                requestManager.applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888));
                RequestBuilder builder = requestManager.asBitmap();
                builder.load(author.image);
                ((RequestBuilder) builder.error(R.mipmap.author_def_head)).apply(new com.bumptech.glide.request.RequestOptions().circleCrop()).into(mBinding.userImage);
                mBinding.tvUserName.setText(author.name);
                mAuthorId = author.userId;
                isFollow = author.isFollowed == 1;
                updateFollow(isFollow);
            }
            AlbumDetails.Column column = albumDetails.column;
            // The cover is loaded at a fixed 120 by 120 size, and the name and description change
            // only when a cover URL exists.
            if (column != null && !TextUtils.isEmpty(column.imageUrl)) {
                ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this)
                        .load(column.imageUrl)
                        .error(R.mipmap.audio_album_icon))
                        .override(IMG_SIZE, IMG_SIZE))
                        .into(mBinding.imgAlbum);
                mBinding.albumName.setText(column.name);
                mBinding.tvAlbumDetail.setText(column.description);
            }
        });
        albumListAdapter.setOnItemViewClickListener((view, pos) -> {
            // Tapping the highlighted row is ignored, so the playing episode does not restart.
            if (albumListAdapter.getCurrentPos() == pos) { // 点击当前项不处理
                return;
            }
            AudioItem barItem = getAudioItem();
            AudioItem albumItem = albumViewModel.getAudioItem();
            if (albumItem != null) {
                // When the bar plays nothing, an item without a category or another album, this
                // album's rows go to the player first so that pos below indexes into them.
                if (barItem == null || barItem.category == null || !barItem.category.equals(albumItem.columnId)){ // 播放列表同步更新
                    mAudioBarViewModel.setPlayList(albumListAdapter.getList());
                }
            }
            // The player's list now holds this album's rows, so pos plays the tapped episode; the
            // row is highlighted and a list-selection event is reported.
            mAudioBarViewModel.playAudio(pos);
            albumListAdapter.setCurrentPos(pos);
            EventReporter.report("event_audio_action", 1,
                    map -> map.put("select", "album_list_page")
            );
        });
        // The album details load is started only after the details observer and the row click
        // listener are attached.
        albumViewModel.loadAlbumInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.author_follow_btn) {
            doFollow();
        }
    }

    private void doFollow() {
        // Clicks before album details supply an author id are ignored.
        if (TextUtils.isEmpty(mAuthorId)) {
            return;
        }
        // The call receives the current state; the local flag and button flip only when it returns
        // true, so a failed call leaves both unchanged.
        if (UgcUtils.follow("toutiao", mAuthorId,
                "111006", isFollow)) {  // 关注
            isFollow = !isFollow;
            updateFollow(isFollow);
        }
    }
}
