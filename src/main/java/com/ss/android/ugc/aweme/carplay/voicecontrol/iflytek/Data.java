/*
 * Snapshot of app state for the speech client: buildData reads whether the app is in the
 * background and whether the player is playing, and maps each to a fixed string. FlytekControl
 * embeds it, and Gson serializes the two fields by name.
 */
package com.ss.android.ugc.aweme.carplay.voicecontrol.iflytek;

import androidx.annotation.Keep;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.player.PlayerController;

import java.io.Serializable;

/**
 * Keep stops code shrinking from renaming the fields, whose names become the JSON keys.
 */
@Keep
public class Data implements Serializable {

    private String activeStatus;

    private String sceneStatus;

    public static Data buildData() {
        Data data = new Data();

        // Read once at build time: background maps to bg, otherwise fg, so the result goes stale
        // if the app moves later.
        boolean isAppBackground = AwemeApplication.getInstance().isAppBackground();
        if (isAppBackground) {
            data.setActiveStatus("bg");
        } else {
            data.setActiveStatus("fg");
        }
        // Any state where isPlayingState is false is reported as paused.
        if (PlayerController.isPlayingState()) {
            data.setSceneStatus("playing");
        } else {
            data.setSceneStatus("paused");
        }

        return data;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public String getSceneStatus() {
        return sceneStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setSceneStatus(String sceneStatus) {
        this.sceneStatus = sceneStatus;
    }
}
