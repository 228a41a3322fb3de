/*
 * Media factory that picks an audio-focus implementation by device model. It also supplies a
 * playback listener that starts or stops the limit daemon when certain playback state codes
 * arrive.
 */
package com.bytedance.auto.lite.adaption.manufacturer.changan;

import com.bytedance.auto.lite.adaption.func.limit.LimitDaemon;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.mediacenter.DefaultAudioFocus;
import com.bytedance.mediacenter.IAudioFocus;
import com.bytedance.mediacenter.IMediaFactory;
import com.bytedance.mediacenter.IVideoPlaybackListener;

public class ChanganMediaFactory implements IMediaFactory {
  @Override
  public IAudioFocus createAudioFocus() {
    // C211 devices get their own focus handler; every other device falls back to the default one.
    if(AndroidUtils.isC211()) {
      return new AudioFocusChanganC211();
    }
    return new DefaultAudioFocus();
  }

  @Override
  public IVideoPlaybackListener createVideoPlaybackListener() {
    return new ChanganVideoPlaybackListener();
  }

  static class ChanganVideoPlaybackListener implements IVideoPlaybackListener {

    @Override
    public void onVideoPlaybackStateChange(int stateChange) {
      // Only codes 100 and 104 do anything; every other state code is ignored.
      switch (stateChange) {
        case 100:
          LimitDaemon.INSTANCE.start();
          break;
        case 104:
          LimitDaemon.INSTANCE.stop();
          break;
        default:
          break;
      }
    }
  }

}
