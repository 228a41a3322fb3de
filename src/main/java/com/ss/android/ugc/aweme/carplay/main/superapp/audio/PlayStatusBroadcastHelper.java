/*
 * Forwards CarPlayManager play-status changes to MediaCenter as video playback states. Playing
 * maps to state 101. Paused maps to 102, or to 103 when AudioManagerHelper reports the audio-focus
 * loss as transient, so a pause caused by a temporary focus loss is reported apart from an
 * ordinary pause.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp.audio;

import com.bytedance.common.utility.Logger;
import com.bytedance.mediacenter.MediaCenter;
import com.ss.android.ugc.aweme.carplay.CarPlayManager;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;

/**
 * desc   : 用于播放状态广播
 */
public final class PlayStatusBroadcastHelper implements CarPlayManager.PlayStatusListener {
    @Override
    public final void onPlayStatusChanged(boolean isPlaying) {
        if(isPlaying) {
            //更新 media center 的播放状态
            Logger.i("SuperAppApplication","播放：更新视频播放状态 from SuperAppPlayStatusBroadcastHelper ");
            MediaCenter.getInstance().updateVideoPlaybackState(101);
        }else {
            Logger.i("SuperAppApplication","暂停：更新视频播放状态 from SuperAppPlayStatusBroadcastHelper isLossTransient : " + AudioManagerHelper.getInstance().isAudioFocusLossTransient());
            //根据是否临时失去焦点选择暂停状态
            if(!AudioManagerHelper.getInstance().isAudioFocusLossTransient()) {
                MediaCenter.getInstance().updateVideoPlaybackState(102);
            }else {
                MediaCenter.getInstance().updateVideoPlaybackState(103);
            }
        }
    }
}
