// Stand-in for the maker's video engine SDK (not served by any registry): a video model holding
// the stream description read by VideoRef.
package com.ss.ttvideoengine.model;

public class VideoModel implements IVideoModel {
    private VideoRef videoRef;

    public VideoRef getVideoRef() {
        return videoRef;
    }

    public void setVideoRef(VideoRef videoRef) {
        this.videoRef = videoRef;
    }

    @Override
    public String toString() {
        return "VideoModel{" + videoRef + "}";
    }
}
