package com.bytedance.auto.lite.video.ui.mvvm;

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

import h.a.a0.b;
import h.a.c0.a;
import h.a.c0.f_2;
import h.a.l_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton. The holder class creates it on the first getInstance call, and class
 * initialization makes that creation happen only once.
 */
public class PlayerRepository {

    private static final String TAG = PlayerRepository.class.getSimpleName();

    private static final a ON_COMPLETE = () -> {
        // ignore
    };
    /**
     * ensureNonNull substitutes this no-op when a null consumer is given.
     */
    private static final f_2<b> IGNORE_DISPOSE = disposable -> {
        // ignore
    };

    private static f_2<? super Throwable> createErrorConsumer() {
        // The stack is captured when the consumer is created, not when the error happens, so the
        // logged frame comes from the creating call path.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        final int index = Math.min(3, elements.length);
        return throwable -> {
            LogUtils.e(TAG, elements[index].toString() + " error: ", throwable);
        };
    }

    private static f_2<b> ensureNonNull(f_2<b> consumer) {
        return consumer == null ? IGNORE_DISPOSE : consumer;
    }

    public static PlayerRepository getInstance() {
        return PlayerSingleHolder.INSTANCE;
    }

    public l_2<BaseResponse<List<Content>>> requestData(String categoryId, String contentCursor) {
        return ApiServer.getInstance().getServer().getContentList(ApiUtils.getXiGuaContentListParams(categoryId, contentCursor));
    }

    public l_2<List<Video>> requestDataWithToken(String category) {
        // The token supplied by RequestManager is passed on as the content cursor. The response
        // data is then turned into a Video list.
        return RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(),
                token -> getInstance().requestData(category, token)).subscribeOn(h.a.h0.a.b())
                .observeOn(h.a.z.b.a.a())
                .map(BaseResponse::getData).map(VideoUtils::buildVideoByContent);
    }

    private Map<String, Object> generateVideoModelParams(String vid, long groupId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", vid);
        params.put("group_id", groupId);
        params.put("author_id", userId);
        // Stone params are added after the three id fields and share the same map.
        ApiUtils.addStoneParams(params);
        return params;
    }

    /**
     * 获取视频的播放地址
     */
    public l_2<BaseResponse2<VideoInfo>> requestPlayerVideoModel(String vid, long groupId, long userId) {
        Map<String, Object> params = generateVideoModelParams(vid, groupId, userId);
        return ApiServer.getInstance().getServer().getVideoModel(params);
    }

    public l_2<VideoItem> requestPlayerVideoModel(Video video) {
        // Pulls the ids from the given video and builds a VideoItem from that video plus the
        // returned model.
        return getInstance().requestPlayerVideoModel(video.vid, video.groupId, video.userId).subscribeOn(h.a.h0.a.b())
                .observeOn(h.a.z.b.a.a()).map(modelResponse -> modelResponse.data)
                .map(model -> VideoUtils.buildVideoItem(video, model));
    }

    private static class PlayerSingleHolder {
        private static final PlayerRepository INSTANCE = new PlayerRepository();
    }
}
