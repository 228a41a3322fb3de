/*
 * Builds a TTVideoEngine VideoModel from a JSON string or object by filling a VideoRef and
 * wrapping it. Parse failures are printed and never reach the caller.
 */
package com.bytedance.auto.lite.player.utils;

import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放器使用工具类
 */
public final class PlayerUtils {

    /**
     * Malformed JSON returns an empty VideoModel rather than null.
     */
    public static VideoModel buildVideoModel(String videoModel) {
        try {
            JSONObject jsonObject = new JSONObject(videoModel);
            return buildVideoModel(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new VideoModel();
    }

    public static VideoModel buildVideoModel(JSONObject jsonObject) {
        VideoRef videoRef = new VideoRef();
        try {
            // Any Throwable is caught here, so the VideoRef may be only partly filled but is still
            // wrapped and returned.
            videoRef.extractFields(jsonObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        VideoModel videoModel = new com.ss.ttvideoengine.model.VideoModel();
        videoModel.setVideoRef(videoRef);

        return videoModel;
    }
}
