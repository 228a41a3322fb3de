/*
 * Holds a span cut from a source video: start, end and key-frame values plus the source asset id.
 * The fields are package-private with no setters, so only same-package code assigns them directly.
 */
package cn.lorriren.domain.core.entity;

import android.text.TextUtils;

public class VideoClip {
    String sourceAssetId;//id of the video from which this clip is cut
    long start;
    long end;
    long keyFrame;

    /**
     * Compares all four fields, with nulls handled: two null clips are equal, and one null clip is
     * not. TextUtils.equals treats two null asset ids as equal.
     */
    public static boolean dataEquals(VideoClip a, VideoClip b) {
        if (a == null && b == null) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        return TextUtils.equals(a.sourceAssetId, b.sourceAssetId)
                && a.start == b.start
                && a.end == b.end
                && a.keyFrame == b.keyFrame;
    }

    public long getKeyFrame() {
        return keyFrame;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getSourceAssetId() {
        return this.sourceAssetId;
    }

    @Override
    public String toString() {
        return "clipstart:" + start + "|clipEnd:" + end;
    }
}
