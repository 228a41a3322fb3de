/*
 * Loads audio playlists, single-track playback info, album track lists and album details over the
 * network with RxJava chains, and hands each result to an optional callback field on the main
 * thread. Every chain runs its requests on the io scheduler and registers its subscription in one
 * shared CompositeDisposable, so release() can cancel all in-flight work at once. Playlists can be
 * served from a local cache first, with a network fetch when the cache is empty, unreadable or
 * older than a configurable number of minutes. Network playlists are written back to that cache,
 * and empty or failed playlist responses are re-requested up to a fixed cap before the error
 * callback fires.
 */
package com.bytedance.auto.lite.player;

import com.bytedance.auto.lite.base.settings.SettingsManager;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.ToastUtils;
import com.bytedance.auto.lite.dataentity.CacheUtils;
import com.bytedance.auto.lite.dataentity.audio.AlbumContent;
import com.bytedance.auto.lite.dataentity.audio.AlbumDetails;
import com.bytedance.auto.lite.dataentity.audio.AudioContent;
import com.bytedance.auto.lite.dataentity.audio.AudioInfo;
import com.bytedance.auto.lite.dataentity.audio.LogPb;
import com.bytedance.auto.lite.dataentity.base.BaseResponse;
import com.bytedance.auto.lite.network.request.NetObserver;
import com.bytedance.auto.lite.network.request.RequestManager;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.auto.lite.player.data.AudioRepository;
import com.bytedance.auto.lite.player.utils.AudioUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class AudioLoader {

    private final String TAG = AudioLoader.class.getSimpleName();

    public interface AudioCallBack {
        void onPlayList(List<Audio> audios);
    }

    public interface AlbumCallBack {
        void onAlbumList(List<Audio> audios);
    }

    public interface InfoCallBack {
        void onAudioInfo(AudioItem audio);
    }

    public interface AlbumDetailsCallBack {
        void onAlbumDetails(AlbumDetails albumDetails);
    }

    public interface LoadErrorCallback {
        void onError();
    }

    /**
     * Callbacks are public and may be null; every delivery checks for null first, so a result
     * arriving while a callback is unset is dropped. release() nulls these four.
     */
    public AudioCallBack mAudioCallBack;
    public AlbumCallBack mAlbumCallBack;
    public InfoCallBack mInfoCallBack;
    public AlbumDetailsCallBack mAlbumDetailsCallBack;

    public LoadErrorCallback mLoadErrorCallback;

    /**
     * Created lazily by addDisposable and created again once it has been disposed, which lets the
     * same loader start new loads after release().
     */
    private CompositeDisposable compositeDisposable = null;

    /**
     * Counts consecutive playlist re-requests. It is one field for the whole loader, not per
     * category, and is reset to 0 only after a non-empty playlist reaches onSuccess.
     */
    private int audioListRetryCount = 0;
    /**
     * Caps both the audioRetry re-requests in the playlist path and the retry() resubscriptions in
     * loadAudioInfo.
     */
    private final int RETRY_COUNT_MAX = 30;

    /**
     * Uses an empty requestId, so the key passed to buildListByContent is just the category.
     */
    public void loadPlayListFromCache(String category) {
        loadPlayListFromCache(category, "");
    }

    /**
     * Any error while reading the cache is handled by falling back to loadPlayList, so a cache
     * failure behaves like a cache miss.
     */
    public void loadPlayListFromCache(final String category, final String requestId) {
        addDisposable(CacheUtils.getCachedContentList("audio", category, AudioContent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cachedContent -> {
                    // A missing or empty cached list skips the callback entirely and goes straight
                    // to the network.
                    if (cachedContent.contents == null || cachedContent.contents.isEmpty()) {
                        loadPlayList(category, requestId);
                    } else {
                        if (mAudioCallBack != null) {
                            // The list key is the plain concatenation, e.g. category "news" with
                            // requestId "r1" gives "newsr1".
                            mAudioCallBack.onPlayList(AudioUtils.buildListByContent(cachedContent.contents, category + requestId));
                        }
                        // cache lifetime in minutes
                        int limit = SettingsManager.INSTANCE.getKeyValueStore().getValueWithDefault("home_cache_expired_time", 10);
                        // With the default of 10 minutes the limit is 600000 ms; a list cached 11
                        // minutes ago is still delivered at once and then refreshed, so
                        // mAudioCallBack can fire twice for one call.
                        if (System.currentTimeMillis() - cachedContent.time > limit * 60 * 1000L) {
                            loadPlayList(category, requestId);
                        }
                    }
                }, e -> loadPlayList(category, requestId)));
    }

    public void loadPlayList(String category) {
        loadPlayList(category, "");
    }

    /**
     * Wraps the audio list request in a token request, injects log data into the response, unwraps
     * the data and saves it to the cache in doOnNext. That save runs before observeOn, so it
     * happens on the io thread, ahead of the main-thread callback.
     */
    public void loadPlayList(final String category, final String requestId) {
        LogUtils.d(TAG, () -> "loadPlayList(), category = " + category + ", " + requestId);

        RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(),
                token -> AudioRepository.getInstance().requestAudioList(category, token))
                .map(AudioUtils::injectLogPbIntoAudioContent)
                .map(BaseResponse::getData)
                .doOnNext(list -> CacheUtils.saveContentList("audio", category, list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<AudioContent>>() {
                    @Override
                    protected void onAddDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(List<AudioContent> data) {
                        // An empty or null list counts as a failure and goes through the same
                        // bounded retry as a network error.
                        if (data == null || data.isEmpty()) {
                            audioRetry(category, requestId);
                            return;
                        }
                        if (mAudioCallBack != null) {
                            mAudioCallBack.onPlayList(AudioUtils.buildListByContent(data, category + requestId));
                        }
                        // Reset only after delivery, so the next failure streak starts again from
                        // zero retries.
                        audioListRetryCount = 0;
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        LogUtils.e(TAG, "loadPlayList(), onFailed: " + e.getMessage());
                        audioRetry(category, requestId);
                    }
                });
    }

    public void loadAudioInfo(Audio audio) {
        loadAudioInfo(audio.groupId, audio.logPb);
    }

    /**
     * Zips two parallel io requests, the playable URL and the token-wrapped details, and builds
     * one AudioItem only once both have emitted. retry() resubscribes the whole zip, re-issuing
     * both requests, up to RETRY_COUNT_MAX times before onFailed runs.
     */
    public void loadAudioInfo(final String groupId, LogPb logPb) {
        LogUtils.d(TAG, () -> "loadAudioInfo(), groupId = " + groupId);

        Observable.zip(
                AudioRepository.getInstance().requestAudioUrl(groupId).map(response -> response.data)
                        .subscribeOn(Schedulers.io()),
                RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(),
                        token -> AudioRepository.getInstance().requestAudioDetails(groupId, token))
                        .map(BaseResponse::getData)
                        .subscribeOn(Schedulers.io()),
                (audioInfo, audioDetails) -> {
                    AudioItem item = AudioUtils.buildMediaItem(audioInfo, audioDetails);
                    // Media id and log data are stamped after buildMediaItem, so they come from
                    // the caller's arguments, not from either response.
                    item.setMediaId(groupId).setLogPb(logPb);
                    return item;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .retry(RETRY_COUNT_MAX)
                .subscribe(new NetObserver<AudioItem>() {
                    @Override
                    protected void onAddDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(AudioItem data) {
                        if (data != null) {
                            if (mInfoCallBack != null) {
                                mInfoCallBack.onAudioInfo(data);
                            }
                        }
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        LogUtils.e(TAG, "loadAudioInfo(), onFailed: " + e.getMessage());
                        // Only reached after all retries are used up; the user sees a toast and
                        // mLoadErrorCallback is notified as well.
                        ToastUtils.show("网络异常, 请稍后再试!", com.bytedance.auto.lite.base.util.AndroidUtils.getAppContext());
                        if (mLoadErrorCallback != null) {
                            mLoadErrorCallback.onError();
                        }
                    }
                });
    }

    /**
     * page is passed unchanged to the album list request, and logPb is attached to the response's
     * articles before the data is unwrapped.
     */
    public void loadAlbumList(final String columnId, int page, LogPb logPb, String categoryName) {
        LogUtils.d(TAG, () -> "loadAlbumList(), columnId = " + columnId + ", page: " + page);

        RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(), token -> AudioRepository.getInstance().requestAlbumList(columnId, token, page))
                .map(response -> {
                    AudioUtils.injectLogPbIntoAlbumContentArticle(response, logPb);
                    return response;
                })
                .map(BaseResponse::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<AlbumContent>() {
                    @Override
                    protected void onAddDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(AlbumContent data) {
                        // With no album callback set, a successful response is simply discarded.
                        if (data == null || mAlbumCallBack == null) {
                            return;
                        }
                        // A null article list is delivered as an empty list, so the callback still
                        // fires with zero items.
                        if (data.articleList == null) {
                            mAlbumCallBack.onAlbumList(new ArrayList<>());
                            return;
                        }
                        mAlbumCallBack.onAlbumList(AudioUtils.buildListByAlbum(data.articleList, categoryName));
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        LogUtils.e(TAG, "loadAlbumList(), onFailed: " + e.getMessage());
                        if (mLoadErrorCallback != null) {
                            mLoadErrorCallback.onError();
                        }
                    }
                });
    }

    /**
     * logPb is a String here and goes straight into the details request; failures show a toast
     * only and never call mLoadErrorCallback.
     */
    public void loadAlbumDetails(String columnId, String logPb) {
        LogUtils.d(TAG, () -> "loadAlbumDetails(), columnId = " + columnId);

        RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(), token -> AudioRepository.getInstance().requestAlbumDetails(columnId, logPb, token))
                .map(BaseResponse::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<AlbumDetails>() {
                    @Override
                    protected void onAddDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(AlbumDetails data) {
                        if (data != null && mAlbumDetailsCallBack != null) {
                            mAlbumDetailsCallBack.onAlbumDetails(data);
                        }
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        LogUtils.e(TAG, "loadAlbumDetails(), onFailed: " + e.getMessage());
                        ToastUtils.show("网络异常, 请稍后再试!", com.bytedance.auto.lite.base.util.AndroidUtils.getAppContext());
                    }
                });
    }

    /**
     * Disposing the composite cancels every pending chain; any later load creates a fresh
     * composite through addDisposable.
     */
    public void release() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        mAudioCallBack = null;
        mAlbumCallBack = null;
        mInfoCallBack = null;
        mAlbumDetailsCallBack = null;
    }

    public void setAudioCallBack(AudioCallBack audioCallBack) {
        this.mAudioCallBack = audioCallBack;
    }

    public void setAlbumCallBack(AlbumCallBack albumCallBack) {
        this.mAlbumCallBack = albumCallBack;
    }

    public void setInfoCallBack(InfoCallBack infoCallBack) {
        this.mInfoCallBack = infoCallBack;
    }

    public void setAlbumDetailsCallBack(AlbumDetailsCallBack mAlbumDetailsCallBack) {
        this.mAlbumDetailsCallBack = mAlbumDetailsCallBack;
    }

    public void setLoadErrorCallBack(LoadErrorCallback errorCallBack) {
        this.mLoadErrorCallback = errorCallBack;
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it immediately, so it must be
     * replaced first or a load started after release() would be cancelled at once.
     */
    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * With the counter at 29 the check passes, it becomes 30 and one more request is made; the
     * next failure finds 30 and calls onError instead. That allows up to 30 re-requests after the
     * first attempt.
     */
    private void audioRetry(String category, String requestId) {
        if (audioListRetryCount < RETRY_COUNT_MAX) {
            audioListRetryCount++;
            loadPlayList(category, requestId);
        } else {
            if (mLoadErrorCallback != null) {
                mLoadErrorCallback.onError();
            }
        }
    }
}
