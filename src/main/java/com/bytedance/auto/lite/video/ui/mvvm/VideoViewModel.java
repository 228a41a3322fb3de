/*
 * Holds the playback state behind a video page and publishes it to the UI through LiveData. It
 * keeps one growing suggestion list, tracks which entry and which episode are playing, and picks a
 * loader by the video's type code. Types 20 and 30 use CinemaVideoRepository, type 10 uses
 * MotorVideoRepository, and type 0 uses PlayerRepository. Playback starts in
 * requestStartPlayVideoAtPosition. It publishes the index, loads more suggestions when near the
 * end, publishes the video's details, then resolves a playable VideoItem that reaches the player
 * through the player LiveData. The like, favor and follow actions call UgcUtils synchronously and
 * update the Video, the VideoItem and the matching LiveData only when the call reports success.
 */
package com.bytedance.auto.lite.video.ui.mvvm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.account.utils.UgcUtils;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.cinema.omp.CinemaAlbumData;
import com.bytedance.auto.lite.dataentity.ugc.UgcStatus;
import com.bytedance.auto.lite.network.request.NetError;
import com.bytedance.auto.lite.network.request.NetObserver;
import com.bytedance.auto.lite.player.data.Video;
import com.bytedance.auto.lite.player.data.VideoItem;
import com.bytedance.auto.lite.player.utils.VideoUtils;
import com.bytedance.auto.lite.video.R;
import com.bytedance.auto.lite.video.cinema.CinemaVideoRepository;
import com.bytedance.auto.lite.video.motor.MotorVideoRepository;
import com.bytedance.common.utility.Lists;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background Rx callbacks publish with postValue. Calls made from UI actions use setValue, which
 * LiveData only allows on the main thread.
 */
public class VideoViewModel extends BaseViewModel {

    /**
     * Number of entries from the end of the suggestion list at which more are fetched. It is also
     * the minimum size an initial list needs before its background fetch is skipped.
     */
    public static final int SUGGEST_PRELOAD_THRESHOLD = 7;

    private static final String TAG = VideoViewModel.class.getSimpleName();

    /**
     * Values for mClickState, recording which UGC toggle ran last so refreshUgcState can repeat
     * it.
     */
    private static final int UGC_FAVOR = 2;
    private static final int UGC_FOLLOW = 0;
    private static final int UGC_LIKE = 1;

    private final MutableLiveData<List<Video>> mSuggestLoadResultLiveData = new MutableLiveData<>();

    private final MutableLiveData<Integer> mCurrentVideoModeLiveData = new MutableLiveData<>();

    private final MutableLiveData<Video> mCurrentVideoLiveData = new MutableLiveData<>();

    private final MutableLiveData<VideoItem> mCurrentPlayerVideoLiveData = new MutableLiveData<>();

    private final MutableLiveData<String> mSuggestListTitleLiveData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mCurrentFollowLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mCurrentLikeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mCurrentFavorLiveData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mExpandEpisodePanelLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mExpandIntroPanelLiveData = new MutableLiveData<>();

    private final MutableLiveData<CinemaAlbumData> mAlbumIntroLiveData = new MutableLiveData<>();

    private final MutableLiveData<Integer> mEpisodeCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mCurrentEpisodeIndexLiveData = new MutableLiveData<>();

    private final MutableLiveData<Integer> mCurrentVideoIndexLiveData = new MutableLiveData<>();
    // emits a timestamp whenever the suggest list should scroll to top
    private final MutableLiveData<Long> mCurrentVideoScrollToTopLiveData = new MutableLiveData<>();

    /**
     * Network callbacks append to this list on io threads while the UI reads it, which is why a
     * copy-on-write list is used. It only grows.
     */
    private final List<Video> mTotalSuggestList = new CopyOnWriteArrayList<>();

    /**
     * Page number sent with the next cinema recommend request. It starts at 1 and is incremented
     * by onSuggestLoadResult for every non-null result, whatever loader produced it.
     */
    private final AtomicInteger mCurrentCinemaRecommendPageCount = new AtomicInteger(1);

    /**
     * Set while a cinema recommend request is in flight, so overlapping triggers do not fetch the
     * same page twice.
     */
    private final AtomicBoolean mCinemaSuggestLoading = new AtomicBoolean(false);

    /**
     * Position of the playing entry in mTotalSuggestList. It is only assigned after
     * requestStartPlayVideoAtPosition has checked its bounds.
     */
    private int mCurrentVideoIndex;
    /**
     * Start index given to initSuggestList, where -1 means none was chosen.
     */
    private int mFirstPlayIndex;
    /**
     * Position in mCurrentVideo.eidList of the episode being played, used by playNext and playPrev
     * to step through episodes.
     */
    private int mCurrentEpisodeIndex;

    /**
     * Category and excluded album for cinema recommend requests. Both are taken from the first
     * video of an initial list in initSuggestList.
     */
    private String mCurrentCinemaRecoomendCategory;
    private long mRecommendExcludeAlbumId;

    /**
     * Entry from the suggestion list that is selected now. The UGC methods mutate it together with
     * mCurrentVideoItem.
     */
    private Video mCurrentVideo;
    /**
     * Playable item resolved for mCurrentVideo, replaced each time a load finishes. The UGC
     * actions read groupId, userId and the current flags from it.
     */
    private VideoItem mCurrentVideoItem;

    /**
     * Seek position stored for callers through setCurrentSeekTo and read back with
     * getCurrentSeekPos. Nothing else in this class uses it.
     */
    private int currentSeekPos = 0;
    //影评
    private boolean isShowIntro = false;
    //点赞，点关注，收藏
    private int mClickState = 0;

    public LiveData<CinemaAlbumData> getAlbumIntroLiveData() {
        return mAlbumIntroLiveData;
    }

    public LiveData<Integer> getCurrentEpisodeIndexLiveData() {
        return mCurrentEpisodeIndexLiveData;
    }

    public int getCurrentSeekPos() {
        return currentSeekPos;
    }

    public LiveData<Integer> getCurrentVideoIndexLiveData() {
        return mCurrentVideoIndexLiveData;
    }

    public VideoItem getCurrentVideoItem() {
        return mCurrentVideoItem;
    }

    public LiveData<Video> getCurrentVideoLiveData() {
        return mCurrentVideoLiveData;
    }

    public LiveData<Integer> getCurrentVideoModeLiveData() {
        return mCurrentVideoModeLiveData;
    }

    public LiveData<Long> getCurrentVideoScrollToTopLiveData() {
        return mCurrentVideoScrollToTopLiveData;
    }

    public LiveData<Integer> getEpisodeCountLiveData() {
        return mEpisodeCountLiveData;
    }

    public LiveData<Boolean> getExpandEpisodePanelLiveData() {
        return mExpandEpisodePanelLiveData;
    }

    public LiveData<Boolean> getExpandIntroPanelLiveData() {
        return mExpandIntroPanelLiveData;
    }

    public LiveData<Boolean> getFavorLiveData() {
        return mCurrentFavorLiveData;
    }

    public int getFirstPlayIndex() {
        return mFirstPlayIndex;
    }

    public LiveData<Boolean> getFollowLiveData() {
        return mCurrentFollowLiveData;
    }

    public LiveData<Boolean> getLikeLiveData() {
        return mCurrentLikeLiveData;
    }

    public LiveData<VideoItem> getPlayerLiveData() {
        return mCurrentPlayerVideoLiveData;
    }

    public LiveData<String> getSuggestListTitleLiveData() {
        return mSuggestListTitleLiveData;
    }

    public MutableLiveData<List<Video>> getSuggestLoadResultLiveData() {
        return mSuggestLoadResultLiveData;
    }

    /**
     * Runs when playback ends and advances through playNext, but does nothing when no video has
     * been selected yet.
     */
    public void handlePlayCompletion() {
        if (mCurrentVideo == null) {
            return;
        }

        playNext();
    }

    public void hideCommentOfCurrentVideo() {
        LogUtils.e(TAG, "UGC hide comment");
    }

    /**
     * Seeds the suggestion list. A non-empty list is published at once and appended to
     * mTotalSuggestList. An empty or null list triggers a type 0 load.
     */
    public void initSuggestList(List<Video> list, int startPositionIndex) {
        mFirstPlayIndex = startPositionIndex;

        // Two scenarios: If "list" is empty, we try to load suggest list from remote;
        // otherwise, we display the "list" directly.
        if (!Lists.isEmpty(list)) {
            mSuggestLoadResultLiveData.setValue(list);
            mTotalSuggestList.addAll(list);

            // Example: a 5-entry list with index -1 is below the threshold of 7, so a load runs
            // with the first video's type, category and album. If a start index is given, no extra
            // load happens here.
            if (startPositionIndex == -1) {
                // If no video is specified to play, we try to fetch some new suggests if the provided list are not enough.
                if (mTotalSuggestList.size() < SUGGEST_PRELOAD_THRESHOLD) {
                    // the first video decides the recommend category and the album to exclude
                    Video video = mTotalSuggestList.get(0);
                    if (video != null) {
                        mCurrentCinemaRecoomendCategory = video.recommendCategory;
                        mRecommendExcludeAlbumId = video.mAlbumId;
                        loadSuggestByMode(video.type);
                    }
                }
            } else {
                // Posted rather than set, so observers see the index and the scroll request after
                // the list value set just above.
                mCurrentVideoIndexLiveData.postValue(startPositionIndex);
                mCurrentVideoScrollToTopLiveData.postValue(System.currentTimeMillis());
            }
        } else {
            // Nothing to show yet, so the type 0 loader fills the list.
            loadSuggestByMode(0);
        }
    }

    public boolean isShowIntro() {
        return isShowIntro;
    }

    /**
     * Sends the like for the current item. On success it marks both the Video and the VideoItem
     * and raises the Video's digg count by one.
     */
    public void likeCurrentVideo() {
        if (mCurrentVideoItem == null) {
            return;
        }

        LogUtils.e(TAG, "UGC like");

        // motor videos are liked through the motor channel, all others through xigua
        String channel = mCurrentVideoItem.videoType != 10 ? "xigua" : "motor";
        // The fourth argument is false here and true in unlikeCurrentVideo. The call blocks until
        // it returns a success flag.
        boolean success = UgcUtils.diggLike(channel, "video", mCurrentVideoItem.groupId, false);

        if (success) {
            mCurrentVideo.isDigged = true;
            mCurrentVideoItem.isLike = true;
            mCurrentVideo.diggCount = mCurrentVideo.diggCount + 1;
            mCurrentLikeLiveData.setValue(true);
        }
    }

    /**
     * Loads another page with the current video's type, or skips the load when nothing is
     * selected. In both cases it reports an event carrying the list size.
     */
    public void loadMoreDataForSuggestList() {
        if (mCurrentVideo != null) {
            loadSuggestByMode(mCurrentVideo.type);
        }
        EventReporter.report("event_video_play_suggest_list_load", 1,
                params -> params.put("size", mTotalSuggestList.size()));
    }

    /**
     * Only type 30 chains through episodes. Types 20, 10 and 0 move straight to the next
     * suggestion.
     */
    public void playNext() {
        /*
        自动播放完成或主动播放下一个的情况：
        1. 电影、短剧：播放分集时自动串联，直到最后一个分集 --> 播放推荐列表中的下一个
        2. 电影、短剧：播放推荐列表 --> 播放推荐列表中的下一个
        3. 汽车、西瓜：播放推荐列表 --> 播放推荐列表中的下一个
         */
        if ((mCurrentVideo != null) && (mCurrentVideo.type == 30)) {
            int eidCount = mCurrentVideo.eidList.size();

            // Example: with 3 episodes and index 2, the index becomes 3, which is not below 3. It
            // resets to 0 and the next suggestion plays.
            mCurrentEpisodeIndex++;

            if (eidCount > mCurrentEpisodeIndex) {
                playCinemaVideo(mCurrentEpisodeIndex);
            } else {
                mCurrentEpisodeIndex = 0;

                playNextFromSuggest();
            }
        } else {
            playNextFromSuggest();
        }
    }

    /**
     * Steps back one episode for type 30 while the index is above 0. Otherwise it moves to the
     * previous suggestion and leaves the episode index at 0.
     */
    public void playPrev() {
        /*
        手动播放上一个的情况：
        1. 电影、短剧：如果当前不是第一个分集：播放上一步分集
        2. 电影、短剧、西瓜、汽车：如果当前是第一个分集，或者推荐列表：播放推荐列表中的上一个
         */
        if ((mCurrentVideo != null) && (mCurrentVideo.type == 30)) {
            if (mCurrentEpisodeIndex > 0) {
                mCurrentEpisodeIndex--;

                playCinemaVideo(mCurrentEpisodeIndex);
            } else {
                mCurrentEpisodeIndex = 0;

                playPrevFromSuggest();
            }
        } else {
            playPrevFromSuggest();
        }
    }

    /**
     * Repeats the toggle that ran last. Since mClickState starts at 0, a call before any toggle
     * runs toggleFollow.
     */
    public void refreshUgcState() {
        switch (mClickState) {
            case UGC_LIKE:
                toggleLike();
                break;
            case UGC_FAVOR:
                toggleFavor();
                break;
            case UGC_FOLLOW:
            default:
                toggleFollow();
                break;
        }
    }

    /**
     * Indexes outside the list are ignored.
     */
    public void requestStartPlayVideoAtPosition(int index, boolean switchToPortraitMode) {
        if ((index < 0) || (index >= mTotalSuggestList.size())) {
            return;
        }

        mCurrentVideoIndex = index;
        // Runs before mCurrentVideo is reassigned, so the more-suggestions check uses the type of
        // the video that was playing. On the first call mCurrentVideo is null and no load is made.
        updateUiByIndex();
        if (switchToPortraitMode) {
            mCurrentVideoScrollToTopLiveData.setValue(System.currentTimeMillis());
        }

        // A null entry still gets its index published, but no details and no playback.
        mCurrentVideo = mTotalSuggestList.get(mCurrentVideoIndex);
        updateUiByVideo();
        if (mCurrentVideo == null) {
            return;
        }

        // Cinema types always start from episode 0. Unknown types publish their details but load
        // nothing to play.
        switch (mCurrentVideo.type) {
            case 0:
                playVideo();
                break;
            case 10:
                playMotorVideo();
                break;
            case 30:
            case 20:
                playCinemaVideo(0);
                break;
            default:
                break;
        }
    }

    public void scrollTopLiveData() {
        mCurrentVideoScrollToTopLiveData.setValue(System.currentTimeMillis());
    }

    /**
     * Out-of-range indexes are dropped inside playCinemaVideo.
     */
    public void selectEpisode(int episodeIndex) {
        playCinemaVideo(episodeIndex);
    }

    public void setCurrentSeekTo(int seek) {
        currentSeekPos = seek;
    }

    public void setShowIntro(boolean showIntro) {
        isShowIntro = showIntro;
    }

    public void showCommentOfCurrentVideo() {
        LogUtils.e(TAG, "UGC show comment");
    }

    /**
     * Records the favor action for refreshUgcState before the null check, so it is recorded even
     * when nothing is playing. It then flips the favor state according to the item's current
     * isCollect flag.
     */
    public void toggleFavor() {
        mClickState = UGC_FAVOR;

        if (mCurrentVideoItem == null) {
            return;
        }

        if (mCurrentVideoItem.isCollect) {
            unfavorCurrentVideo();
        } else {
            favorCurrentVideo();
        }
    }

    /**
     * Same pattern as toggleFavor, but for following the current item's author.
     */
    public void toggleFollow() {
        mClickState = UGC_FOLLOW;

        if (mCurrentVideoItem == null) {
            return;
        }

        if (mCurrentVideoItem.isFollow) {
            unfollowCurrentAuthor();
        } else {
            followCurrentAuthor();
        }
    }

    /**
     * Same pattern as toggleFavor, choosing between like and unlike from isLike.
     */
    public void toggleLike() {
        mClickState = UGC_LIKE;

        if (mCurrentVideoItem == null) {
            return;
        }

        if (mCurrentVideoItem.isLike) {
            unlikeCurrentVideo();
        } else {
            likeCurrentVideo();
        }
    }

    /**
     * Removes the current item from favorites. On success it clears the favor flag on both
     * objects.
     */
    public void unfavorCurrentVideo() {
        if (mCurrentVideoItem == null) {
            return;
        }

        LogUtils.e(TAG, "UGC unfavor");

        String mediaType;
        if ((mCurrentVideoItem.videoType == 30) || (mCurrentVideoItem.videoType == 20)) {
            mediaType = "lvideo";
        } else {
            mediaType = "video";
        }

        // Types 20 and 30 are sent with media type "lvideo" and all others with "video". The last
        // argument true matches the undo action.
        boolean succ = UgcUtils.collect("xigua", mediaType, mCurrentVideoItem.groupId, true);

        if (succ) {
            mCurrentVideo.isCollected = false;
            mCurrentVideoItem.isCollect = false;
            mCurrentFavorLiveData.setValue(false);
        }
    }

    /**
     * Unfollows the author using the item's userId converted to a string.
     */
    public void unfollowCurrentAuthor() {
        if (mCurrentVideoItem == null) {
            return;
        }

        LogUtils.e(TAG, "UGC unfollow");

        boolean succ = UgcUtils.follow("toutiao", String.valueOf(mCurrentVideoItem.userId), "111005", true);
        if (succ) {
            mCurrentVideo.isFollowed = false;
            mCurrentVideoItem.isFollow = false;
            mCurrentFollowLiveData.setValue(false);
        }
    }

    public void unlikeCurrentVideo() {
        if (mCurrentVideoItem == null) {
            return;
        }

        LogUtils.e(TAG, "UGC unlike");

        // motor videos are liked through the motor channel, all others through xigua
        String channel = mCurrentVideoItem.videoType != 10 ? "xigua" : "motor";
        boolean succ = UgcUtils.diggLike(channel, "video", mCurrentVideoItem.groupId, true);

        if (succ) {
            mCurrentVideo.isDigged = false;
            mCurrentVideoItem.isLike = false;
            // The count is clamped so that unliking at 0 stays at 0 instead of going negative.
            mCurrentVideo.diggCount = Math.max((mCurrentVideo.diggCount - 1), 0);
            mCurrentLikeLiveData.setValue(false);
        }
    }

    /**
     * Example: with 20 entries and a threshold of 7, indexes 13 and above start a load. A list
     * shorter than 7 always qualifies.
     */
    private boolean needLoadMore() {
        // Preload new suggest videos once the current index comes within the threshold of the list end.
        return (mCurrentVideoIndex >= (mTotalSuggestList.size() - SUGGEST_PRELOAD_THRESHOLD));
    }

    /**
     * Type codes not listed here load nothing.
     */
    private void loadSuggestByMode(int mode) {
        switch (mode) {
            case 0:
                loadSuggestXigua();
                break;
            case 30:
            case 20:
                loadSuggestCinema();
                break;
            // Type 10 gets no remote suggestions. An empty list still goes through
            // onSuggestLoadResult, so the page counter advances and observers receive an empty
            // result.
            case 10:
                onSuggestLoadResult(new ArrayList<>(0));
                break;
        }
    }

    private void loadSuggestCinema() {
        // If another cinema request is already running, this call returns without fetching.
        if (!mCinemaSuggestLoading.compareAndSet(false, true)) {
            return;
        }
        // doFinally clears the loading flag on success and on error, so later loads are not
        // blocked forever.
        addDisposable(CinemaVideoRepository.getRecommend(mCurrentCinemaRecoomendCategory,
                mCurrentCinemaRecommendPageCount.get(), mRecommendExcludeAlbumId)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> mCinemaSuggestLoading.set(false))
                .subscribe(this::onSuggestLoadResult, this::onSuggestLoadFailed));
    }

    /**
     * Requests the next batch of type 0 suggestions and feeds it into the same success and failure
     * handlers as the cinema path.
     */
    private void loadSuggestXigua() {
        addDisposable(PlayerRepository.getInstance()
                .requestDataWithToken("video")
                .subscribe(this::onSuggestLoadResult, this::onSuggestLoadFailed));
    }

    /**
     * Reports the error through NetError and logs it.
     */
    private void onSuggestLoadFailed(Throwable throwable) {
        NetError.e(throwable);
        LogUtils.e(TAG, "onError: " + throwable);

        // Observers of the result LiveData receive null as the failure signal.
        mSuggestLoadResultLiveData.postValue(null);
    }

    /**
     * Appends a batch and posts only the new entries, so observers must add them to what they
     * already show.
     */
    private void onSuggestLoadResult(List<Video> videos) {
        if (videos != null) {
            mCurrentCinemaRecommendPageCount.incrementAndGet();
            mTotalSuggestList.addAll(videos);
            mSuggestLoadResultLiveData.postValue(videos);
        } else {
            onSuggestLoadFailed(new Exception("Suggest list is null"));
        }
    }

    /**
     * Ignores a null video or an episode index past the end of eidList. The lower bound is not
     * checked, so callers must pass 0 or more.
     */
    private void playCinemaVideo(int episodeIndex) {
        if ((mCurrentVideo == null) ||
                (mCurrentVideo.eidList.size() <= episodeIndex)) {
            return;
        }

        // Index and its LiveData change before the request returns, so the episode selection
        // updates in the UI immediately.
        mCurrentEpisodeIndex = episodeIndex;

        mCurrentEpisodeIndexLiveData.setValue(mCurrentEpisodeIndex);

        // Captures the video so that the second filter can drop the episode if another video
        // became current while the request was running.
        final Video video = mCurrentVideo;
        addDisposable(CinemaVideoRepository.getSingleEpisode(video.eidList.get(episodeIndex))
                .subscribeOn(Schedulers.io())
                .filter(Objects::nonNull)
                .filter(episode -> video == mCurrentVideo)
                .subscribe(episode -> updateDisplayByCurrentPlayingVideo(VideoUtils.buildVideoItem(video, episode)), NetError::e));
    }

    /**
     * Fetches the detail and the player model together. zip emits only after both succeed, and
     * fails if either one fails.
     */
    private void playMotorVideo() {
        addDisposable(Observable.zip(
                MotorVideoRepository.getDetail(mCurrentVideo),
                PlayerRepository.getInstance().requestPlayerVideoModel(mCurrentVideo),
                (motorDetail, videoModel) -> {
                    // Runs on an io thread, so the title is posted. For type 10 the title comes
                    // from the detail's vehicleType instead of updateSuggestListTitle.
                    mSuggestListTitleLiveData.postValue(motorDetail.vehicleType);
                    // Like state for type 10 comes from a separate status query, not only from the
                    // Video's isDigged flag.
                    checkUgcStatus(String.valueOf(mCurrentVideo.groupId));
                    return videoModel.setVideoType(10)
                            .setMotorAuthor(motorDetail.item.motorAuthor)
                            .setMotorContent(motorDetail.item.motorContent);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateDisplayByCurrentPlayingVideo, NetError::e));
    }

    /**
     * Example: at index 4 of 5 entries the next index is 5, equal to the size, so
     * requestStartPlayVideoAtPosition ignores it and playback stops.
     */
    private void playNextFromSuggest() {
        if (mCurrentVideoIndex >= mTotalSuggestList.size()) {
            LogUtils.e(TAG, "No next video to play");
            return;
        }

        // Passing true also asks the suggestion list to scroll to the top.
        int index = mCurrentVideoIndex + 1;

        requestStartPlayVideoAtPosition(index, true);
    }

    /**
     * Returns early at the first entry. Otherwise it plays the entry before the current one.
     */
    private void playPrevFromSuggest() {
        if (mCurrentVideoIndex < 1) {
            LogUtils.e(TAG, "No prev video to play");
            return;
        }

        int index = mCurrentVideoIndex - 1;

        requestStartPlayVideoAtPosition(index, true);
    }

    /**
     * Queries the like status for one media id and applies it on the main thread. A null
     * observable from UgcUtils means no query is made.
     */
    public void checkUgcStatus(String mediaId) {
        final String TYPE_VIDEO = "video";
        Observable<BaseResponse2<UgcStatus>> obs = UgcUtils.getCheckUgcStatusObservable(TYPE_VIDEO, mediaId);
        if (obs == null) {
            return;
        }
        obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse2<UgcStatus>>() {
                               @Override
                               protected void onAddDisposable(Disposable disposable) {
                                   VideoViewModel.this.addDisposable(disposable);
                               }

                               @Override
                               protected void onFailed(Throwable e) {
                                   LogUtils.e(TAG, "checkUgcStatus(), onFailed: " + e.getMessage());
                               }

                               @Override
                               protected void onSuccess(BaseResponse2<UgcStatus> data) {
                                   // Only the first entry is read. An empty or null list leaves
                                   // the like state unchanged.
                                   if (data.data.ugcItemList != null && !data.data.ugcItemList.isEmpty()) {
                                       //1 顶过， 0 未赞过
                                       boolean like = data.data.ugcItemList.get(0).like == 1;
                                       mCurrentLikeLiveData.setValue(like);
                                       if (mCurrentVideoItem != null)
                                           mCurrentVideoItem.isLike = like;
                                   }
                               }
                           }
                );
    }

    /**
     * Reads the video from the LiveData rather than the field and opens the author page through a
     * view intent built from the author's userId. It does nothing without an activity or a video.
     */
    public void enterAuthorDetailPage(Activity activity) {
        if (activity == null) {
            return;
        }
        // Reads the current video from its LiveData instead of the field.
        final Video data = getCurrentVideoLiveData().getValue();
        if (null == data) {
            return;
        }
        long userId = data.userId;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("byted://link/author?user_id=" + userId + "&source=video_play"));
        activity.startActivity(intent);
    }

    /**
     * Posted, so these may be called from any thread.
     */
    public void expandEpisodePanel(boolean expand) {
        mExpandEpisodePanelLiveData.postValue(expand);
    }

    public void expandIntroPanel(boolean expand) {
        mExpandIntroPanelLiveData.postValue(expand);
    }

    public void favorCurrentVideo() {
        if (mCurrentVideoItem == null) {
            return;
        }

        LogUtils.e(TAG, "UGC favor");

        String mediaType;
        if ((mCurrentVideoItem.videoType == 30) || (mCurrentVideoItem.videoType == 20)) {
            mediaType = "lvideo";
        } else {
            mediaType = "video";
        }

        boolean succ = UgcUtils.collect("xigua", mediaType, mCurrentVideoItem.groupId, false);

        if (succ) {
            mCurrentVideo.isCollected = true;
            mCurrentVideoItem.isCollect = true;
            mCurrentFavorLiveData.setValue(true);
        }
    }

    public void followCurrentAuthor() {
        if (mCurrentVideoItem == null) {
            return;
        }

        LogUtils.e(TAG, "UGC follow");

        boolean succ = UgcUtils.follow("toutiao", String.valueOf(mCurrentVideoItem.userId), "111005", false);
        if (succ) {
            mCurrentVideo.isFollowed = true;
            mCurrentVideoItem.isFollow = true;
            mCurrentFollowLiveData.setValue(true);
        }
    }

    /**
     * Resolves a type 0 video into a playable item through PlayerRepository.
     */
    private void playVideo() {
        if (mCurrentVideo != null) {
            addDisposable(PlayerRepository.getInstance()
                    .requestPlayerVideoModel(mCurrentVideo)
                    .subscribe(this::updateDisplayByCurrentPlayingVideo, NetError::e));
        }
    }

    /**
     * May run on a background thread, which is why the player item is posted and not set.
     */
    private void updateDisplayByCurrentPlayingVideo(VideoItem videoItem) {
        mCurrentVideoItem = videoItem;

        mCurrentPlayerVideoLiveData.postValue(mCurrentVideoItem);
    }

    /**
     * Only types 20 and 30 set a title here. Other types keep whatever title was shown before
     * until something else sets it.
     */
    private void updateSuggestListTitle(int suggestListType) {
        Context context = AndroidUtils.getAppContext();

        switch (suggestListType) {
            case 30:
            case 20:
                mSuggestListTitleLiveData.setValue(context.getString(R.string.guess_like));
                break;
            default:
                break;
        }
    }

    /**
     * Publishes the index and loads more suggestions once the index is near the end of the list.
     */
    private void updateUiByIndex() {
        mCurrentVideoIndexLiveData.setValue(mCurrentVideoIndex);

        // A load starts on every index change inside the preload window. For cinema types,
        // mCinemaSuggestLoading absorbs overlapping calls, but the other loaders have no such
        // guard.
        if (needLoadMore() && (mCurrentVideo != null)) {
            loadSuggestByMode(mCurrentVideo.type);
        }
    }

    /**
     * Publishes everything known from the Video object before the playable item arrives, including
     * the UGC flags stored on it.
     */
    private void updateUiByVideo() {
        if (mCurrentVideo == null) {
            return;
        }

        int type = mCurrentVideo.type;

        mCurrentVideoModeLiveData.setValue(type);

        // Suggest list title display
        updateSuggestListTitle(type);

        // Publishing the episode count for every type means that videos without episodes report
        // their eidList size, which may be 0.
        mEpisodeCountLiveData.setValue(mCurrentVideo.eidList.size());
        mCurrentVideoLiveData.setValue(mCurrentVideo);

        // Movie introduction part
        switch (type) {
            case 30:
            case 20:
                // The album introduction loads only for cinema types and is posted from the io
                // thread.
                addDisposable(CinemaVideoRepository.getSingleAlbum(mCurrentVideo.mAlbumId)
                        .subscribeOn(Schedulers.io())
                        .subscribe(mAlbumIntroLiveData::postValue, NetError::e));
                break;
            default:
                break;
        }

        // UGC info updating
        mCurrentFollowLiveData.setValue(mCurrentVideo.isFollowed);
        mCurrentFavorLiveData.setValue(mCurrentVideo.isCollected);
        mCurrentLikeLiveData.setValue(mCurrentVideo.isDigged);
    }
}
