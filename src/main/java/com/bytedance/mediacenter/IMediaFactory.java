/*
 * Declares a factory whose methods each supply one component: audio focus handling, an audio
 * playback listener or a video playback listener.
 */
package com.bytedance.mediacenter;

public interface IMediaFactory {

    /**
     * 用于创建音频焦点管理
     */
    IAudioFocus createAudioFocus();

    /**
     * 创建音频播放状态监听器
     */
    IAudioPlaybackListener createAudioPlaybackListener();

    /**
     * 创建视频播放状态监听器
     */
    IVideoPlaybackListener createVideoPlaybackListener();

}
