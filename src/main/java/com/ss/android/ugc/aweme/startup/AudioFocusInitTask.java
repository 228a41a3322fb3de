package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.bytedance.mediacenter.DefaultAudioFocus;
import com.bytedance.mediacenter.MediaCenter;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * Gives the media center its audio-focus provider where the host has none; MediaCenter.getAudioFocus()
 * throws until one is set, and the players ask for focus before they start. The car app's platform boot
 * (PlatformLoader) sets its own first, and that one stays.
 */
public final class AudioFocusInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.MAIN;
    }

    @Override
    public void run(Context context) {
        try {
            MediaCenter.getInstance().getAudioFocus();
        } catch (NullPointerException none) {
            MediaCenter.getInstance().setAudioFocusProvider(DefaultAudioFocus::new);
        }
    }
}
