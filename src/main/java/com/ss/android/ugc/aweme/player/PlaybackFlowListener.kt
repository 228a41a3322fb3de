package com.ss.android.ugc.aweme.player

/**
 * 视频播放状态的监听回调
 */
interface PlaybackFlowListener : PlaybackStateListener
