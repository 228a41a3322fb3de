/*
 * Holds the data for an author page: the author's details, the all, video, short video and audio
 * lists, a like state and a reload signal, each kept in an observable holder the UI reads. Each
 * load method requests through RequestManager with a token, maps the response into Content items
 * and posts the result to its holder, with null meaning the load failed. The all and audio loaders
 * keep paging offsets and share one retry counter. setReloadData resets that counter and both
 * offsets. Every subscription is handed to the base class through addDisposable.
 */
package com.bytedance.auto.lite.author.ui.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.u;

import com.bytedance.auto.lite.account.utils.UgcUtils;
import com.bytedance.auto.lite.author.data.AuthorRepository;
import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.author.AuthorAll;
import com.bytedance.auto.lite.dataentity.author.Content;
import com.bytedance.auto.lite.dataentity.author.Detail;
import com.bytedance.auto.lite.dataentity.base.BaseResponse;
import com.bytedance.auto.lite.network.request.NetObserver;
import com.bytedance.auto.lite.network.request.RequestManager;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.utils.AudioUtils;

import h.a.a0.b;
import h.a.z.b.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class AuthorViewModel extends BaseViewModel {

    private final String TAG = "AuthorViewModel";

    /**
     * Values passed as isShortVideo to loadVideoList; they pick both the request kind and which
     * holder receives the result.
     */
    public static final int VIDEO_NORMAL = 0;
    public static final int VIDEO_SHORT = 1;

    //作者id
    private long userId;
    /**
     * Paging offset for the all list, taken from each response and reset to the current time by
     * setReloadData.
     */
    private long mAllOffset;
    //音频的 offset 值（时间戳）
    private long mAudioOffset;
    /**
     * Written only by loadAudioList from the response, then read in its success callback to decide
     * whether to retry.
     */
    private boolean mHasMore;
    /**
     * One counter shared by the all and audio loaders, so retries spent on one reduce those left
     * for the other until setReloadData sets it back to 0.
     */
    private int mRetryCount;

    private u<List<Content>> mVideoList;
    private u<List<Content>> mShortVideoList;
    private u<List<Content>> mAudioList;
    private u<List<Content>> authorAll;

    /**
     * 当前的点赞状态
     * true：已经点赞
     * false：未点赞，可以点
     */
    private final u<Boolean> mCurrentLikeLiveData;

    private final u<Boolean> mReloadLiveData;

    //作者详情
    private u<Detail> mAuthor;

    public AuthorViewModel() {
        mAuthor = new u<>();
        mShortVideoList = new u<>();
        mVideoList = new u<>();
        mAudioList = new u<>();
        authorAll = new u<>();

        mCurrentLikeLiveData = new u<>();
        mReloadLiveData = new u<>();

        mRetryCount = 0;
        mHasMore = false;
    }

    public u<List<Content>> getAllLiveData() {
        return authorAll;
    }

    public long getAllOffset() {
        return mAllOffset;
    }

    /**
     * Keeps only items of type 60 and turns each into an Audio tagged with the stored user id as a
     * string, so setUserId must be called first or the id is 0.
     */
    public List<Audio> getAudioList(List<Content> videoData) {
        return videoData.stream()
                .filter(content -> content.type == 60)
                .map(content -> AudioUtils.buildAudioAuthor(content, String.valueOf(getUserId())))
                .collect(Collectors.toList());
    }

    public u<List<Content>> getAudioLiveData() {
        return mAudioList;
    }

    public long getAudioOffset() {
        return mAudioOffset;
    }

    public u<Detail> getAuthorLiveData() {
        return mAuthor;
    }

    public LiveData<Boolean> getLikeLiveData() {
        return mCurrentLikeLiveData;
    }

    public LiveData<Boolean> getReloadLiveData() {
        return mReloadLiveData;
    }

    public u<List<Content>> getShortVideoLiveData() {
        return mShortVideoList;
    }

    public long getUserId() {
        return userId;
    }

    public u<List<Content>> getVideoLiveData() {
        return mVideoList;
    }

    /**
     * Tab labels in display order: all, video, short video, audio.
     */
    public ArrayList<String> initTab() {
        ArrayList<String> list = new ArrayList<>();
        list.add("全部");
        list.add("视频");
        list.add("小视频");
        list.add("音频");
        return list;
    }

    public void loadAudioList(long userId, long offset) {
        LogUtils.d(TAG, "loadAudioList(), userId: " + userId + ", offset: " + offset);
        RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(),
                        token -> AuthorRepository.getInstance().getAudioList(userId, offset, token))
                .map(response -> {
                    // These writes happen inside the map, before the list is converted, so the
                    // success callback below sees this response's has-more flag and offset.
                    mHasMore = response.hasMore;
                    mAudioOffset = response.offset;
                    return response.getData();
                })
                .map(audios -> audios.stream()
                        .map(Content::convertFromAuthorAudio)
                        .collect(Collectors.toList()))
                .subscribeOn(h.a.h0.a.b())
                .observeOn(a.a())
                .subscribe(new NetObserver<List<Content>>() {

                    @Override
                    protected void onAddDisposable(@NonNull b disposable) {
                        AuthorViewModel.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {
                        LogUtils.e(TAG, "loadAudioList(), failed: " + throwable.getMessage());
                        // Posting null tells observers the load failed, as distinct from an empty
                        // list.
                        mAudioList.setValue(null);
                    }

                    @Override
                    protected void onSuccess(List<Content> content) {
                        if (content == null) {
                            return;
                        }
                        // A page that is empty while the server reports more is requested again
                        // from the new offset. With the counter at 0, five empty pages in a row
                        // trigger five retries and bring it to 5; a sixth empty page posts an
                        // empty list instead of retrying.
                        if (mHasMore && content.isEmpty()) {
                            //如果有更多，并且返回的数据为空，重新加载一下
                            if (mRetryCount < 5) {
                                mRetryCount++;
                                loadAudioList(userId, mAudioOffset);
                            } else {
                                mAudioList.setValue(new ArrayList<>());
                            }
                        } else {
                            mAudioList.setValue(content);
                        }
                    }
                });
    }

    public void loadAuthorAll(long userId, long lastTime) {
        LogUtils.d(TAG, "loadAuthorAll-lastBehotTime:" + lastTime);
        RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(),
                        token -> AuthorRepository.getInstance().getAllList(userId, lastTime, token))
                .subscribeOn(h.a.h0.a.b())
                .observeOn(a.a())
                .subscribe(new NetObserver<BaseResponse<List<AuthorAll>>>() {

                    @Override
                    protected void onAddDisposable(@NonNull b disposable) {
                        AuthorViewModel.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {
                        LogUtils.e(TAG, "onFailed: " + throwable.getMessage());
                        authorAll.setValue(null);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<List<AuthorAll>> response) {
                        List<AuthorAll> data = response.getData();
                        // A response with no data list is dropped without posting anything, so
                        // observers see no change.
                        if (data == null) {
                            return;
                        }

                        // The offset is stored before the retry check, so a retry asks for the
                        // page after the empty one.
                        mAllOffset = response.offset;
                        if (response.hasMore && data.isEmpty()) {
                            if (mRetryCount < 5) {
                                mRetryCount++;
                                loadAuthorAll(userId, mAllOffset);
                            } else {
                                authorAll.setValue(new ArrayList<>());
                            }
                        } else {
                            // Entries converted to null are filtered out, so the posted list can
                            // be shorter than the response data.
                            List<Content> value = response.getData()
                                    .stream()
                                    .map(Content::convertFromAuthorAll)
                                    .filter(Objects::nonNull)
                                    .collect(Collectors.toList());
                            authorAll.setValue(value);
                        }
                    }
                });
    }

    public void loadAuthorInfo(long userId) {
        LogUtils.d(TAG, "loadAuthorInfo(), userId: " + userId);
        RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(),
                        token -> AuthorRepository.getInstance().getAuthorInfo(userId, token))
                .map(BaseResponse::getData)
                .subscribeOn(h.a.h0.a.b())
                .observeOn(a.a())
                .subscribe(new NetObserver<Detail>() {

                    @Override
                    protected void onAddDisposable(@NonNull b disposable) {
                        AuthorViewModel.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {
                        // Failure only logs, so the author holder keeps its last value; a null
                        // detail on success is ignored the same way.
                        LogUtils.e(TAG, "loadAuthorInfo(), failed: " + throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Detail detail) {
                        if (detail != null) {
                            mAuthor.setValue(detail);
                        }
                    }
                });
    }

    /**
     * userId 作者ID
     * offset 为时间戳offset
     * 0: 视频列表（非小视频）;  1: 小视频列表
     */
    public void loadVideoList(long userId, long offset, int isShortVideo) {
        // No retry and no offset tracking here: the caller supplies the offset, and the whole
        // mapped list goes to one holder.
        RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(),
                        token -> AuthorRepository.getInstance().getVideoList(userId, offset, isShortVideo, token))
                        .map(BaseResponse::getData)
                        .map(videos -> videos.stream()
                        .map(video -> Content.convertFromAuthorVideo(video, isShortVideo))
                        .collect(Collectors.toList()))
                        .subscribeOn(h.a.h0.a.b())
                        .observeOn(a.a())
                        .subscribe(new NetObserver<List<Content>>() {
                            @Override
                            protected void onAddDisposable(@NonNull b disposable) {
                                AuthorViewModel.this.addDisposable(disposable);
                            }

                            @Override
                            protected void onFailed(Throwable throwable) {
                                LogUtils.e(TAG, "loadVideoList(), failed: " + throwable.getMessage());
                                //给空，视为错误
                                if (isShortVideo == VIDEO_SHORT) {
                                    mShortVideoList.setValue(null);
                                } else {
                                    mVideoList.setValue(null);
                                }
                            }

                            @Override
                            protected void onSuccess(List<Content> content) {
                                // Any isShortVideo other than VIDEO_SHORT, 0 or otherwise, goes to
                                // the normal video holder, as in onFailed above.
                                if (isShortVideo == VIDEO_SHORT) {
                                    mShortVideoList.setValue(content);
                                } else {
                                    mVideoList.setValue(content);
                                }
                            }
                        });
    }

    /**
     * Resets the shared retry counter, moves both offsets to the current time in milliseconds,
     * then posts isRetry to the reload holder.
     */
    public void setReloadData(boolean isRetry) {
        mRetryCount = 0;
        mAllOffset = System.currentTimeMillis();
        mAudioOffset = System.currentTimeMillis();
        mReloadLiveData.setValue(isRetry);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * @param itemId   点赞的Item Id
     * @param logExtra 点赞的logExtra
     * @param category 点赞的category
     */
    public void toggleLike(long itemId, String logExtra, String category) {
        // A like state that was never set counts as not liked.
        Boolean lastLike = mCurrentLikeLiveData.getValue();
        boolean isLiked = false;
        if (lastLike != null) {
            isLiked = lastLike;
        }
        // An item id of 0 leaves the state unchanged.
        if (itemId == 0) {
            return;
        }
        // The state flips only when diggLike returns true. For example, with no prior value
        // diggLike is called with false, and on true the state becomes true.
        if (UgcUtils.diggLike(logExtra, category, itemId, isLiked)) {
            mCurrentLikeLiveData.setValue(!isLiked);
        }
    }
}
