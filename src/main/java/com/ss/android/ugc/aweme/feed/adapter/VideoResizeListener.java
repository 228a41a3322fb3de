package com.ss.android.ugc.aweme.feed.adapter;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.carplay.VideoResizeHelper;

import java.util.Arrays;
import java.util.List;

/**
 * The super-app's video resize: the video is scaled to fit inside the container, keeping its
 * aspect ratio (the whole frame stays visible). A resize is valid when both sizes are known and
 * the fitted video differs from the container.
 */
public class VideoResizeListener implements VideoResizeHelper.VideoResizeListener {
    private static final String TAG = "VideoResizeListener";

    @Override
    public float getAspectRatio(int width, int height) {
        if (width > 0 && height > 0) {
            return (float) width / height;
        }
        Logger.e(TAG, "getAspectRatio: width: " + width + ", height: " + height + ", width or height should not less than 0");
        return 1f;
    }

    @Override
    public boolean isResizeValid(int videoWidth, int videoHeight, int containerWidth, int containerHeight) {
        if (videoWidth <= 0 || videoHeight <= 0 || containerWidth <= 0 || containerHeight <= 0) {
            return false;
        }
        List<Integer> size = getResizeCoordinates(videoWidth, videoHeight, containerWidth, containerHeight);
        return size.get(0) != containerWidth || size.get(1) != containerHeight;
    }

    @Override
    public List<Integer> getResizeCoordinates(int videoWidth, int videoHeight, int containerWidth, int containerHeight) {
        float videoRatio = getAspectRatio(videoWidth, videoHeight);
        float containerRatio = getAspectRatio(containerWidth, containerHeight);
        int width;
        int height;
        if (videoRatio <= containerRatio) {
            // Taller than the container: full height, width by the ratio.
            height = containerHeight;
            width = (int) (containerHeight * videoRatio);
        } else {
            width = containerWidth;
            height = (int) (containerWidth / videoRatio);
        }
        Logger.i(TAG, "SuperApp resize: " + videoWidth + "x" + videoHeight + " -> " + width + "x" + height);
        return Arrays.asList(width, height);
    }
}
