/*
 * Builds network requests for short-video content lists and per-video playback models, exposed
 * through a lazily created singleton. The raw methods return the API observables directly. The
 * wrapper methods subscribe on the IO scheduler, deliver on the Android main thread, and map the
 * responses into Video lists or VideoItem objects through VideoUtils. The content-list wrapper
 * first obtains a token through RequestManager and passes it on as the list cursor.
 */
package com.bytedance.auto.lite.video.ui.mvvm;

import io.reactivex.schedulers.Schedulers;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.ApiUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.base.BaseResponse;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.shortvideo.Content;
import com.bytedance.auto.lite.dataentity.shortvideo.VideoInfo;
import com.bytedance.auto.lite.network.apiservice.ApiServer;
import com.bytedance.auto.lite.network.request.RequestManager;
import com.bytedance.auto.lite.player.data.Video;
import com.bytedance.auto.lite.player.data.VideoItem;
import com.bytedance.auto.lite.player.utils.VideoUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerRepository {

    private static final String TAG = PlayerRepository.class.getSimpleName();

    private static final Action ON_COMPLETE = () -> {
        // ignore
    };
    private static final Consumer<Disposable> IGNORE_DISPOSE = disposable -> {
        // ignore
    };

    /**
     * The stack is captured when the consumer is built, so the logged frame comes from that call
     * chain rather than from the RxJava thread that later delivers the error.
     */
    private static Consumer<? super Throwable> createErrorConsumer() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        final int index = Math.min(3, elements.length);
        return throwable -> {
            LogUtils.e(TAG, elements[index].toString() + " error: ", throwable);
        };
    }

    /**
     * A null subscribe callback is replaced with the no-op IGNORE_DISPOSE.
     */
    private static Consumer<Disposable> ensureNonNull(Consumer<Disposable> consumer) {
        return consumer == null ? IGNORE_DISPOSE : consumer;
    }

    public static PlayerRepository getInstance() {
        return PlayerSingleHolder.INSTANCE;
    }

    public Observable<BaseResponse<List<Content>>> requestData(String categoryId, String contentCursor) {
        return ApiServer.getInstance().getServer().getContentList(ApiUtils.getXiGuaContentListParams(categoryId, contentCursor));
    }

    public Observable<List<Video>> requestDataWithToken(String category) {
        // The token from RequestManager is passed as the content cursor, and both map steps run on
        // the main thread because they follow observeOn.
        return RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(),
                token -> getInstance().requestData(category, token)).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(BaseResponse::getData).map(VideoUtils::buildVideoByContent);
    }

    private Map<String, Object> generateVideoModelParams(String vid, long groupId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", vid);
        params.put("group_id", groupId);
        params.put("author_id", userId);
        // Fixed keys carry the video, group and author ids, and ApiUtils then adds its own entries
        // to the same map before the map is returned.
        ApiUtils.addStoneParams(params);
        return params;
    }

    /**
     * 获取视频的播放地址
     */
    public Observable<BaseResponse2<VideoInfo>> requestPlayerVideoModel(String vid, long groupId, long userId) {
        Map<String, Object> params = generateVideoModelParams(vid, groupId, userId);
        return ApiServer.getInstance().getServer().getVideoModel(params);
    }

    public Observable<VideoItem> requestPlayerVideoModel(Video video) {
        // Takes the response's data field and combines it with the original Video through
        // VideoUtils.buildVideoItem; both map steps run on the main thread because they follow
        // observeOn.
        return getInstance().requestPlayerVideoModel(video.vid, video.groupId, video.userId).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(modelResponse -> modelResponse.data)
                .map(model -> VideoUtils.buildVideoItem(video, model));
    }

    /**
     * With the holder-class idiom, INSTANCE is created on the first getInstance call, and JVM
     * class initialization guarantees a single instance across threads.
     */
    private static class PlayerSingleHolder {
        private static final PlayerRepository INSTANCE = new PlayerRepository();
    }
}
