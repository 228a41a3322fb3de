package com.ss.android.ugc.aweme.carplay;

import com.ss.android.ugc.aweme.carplay.detail.model.AwemeListResultFactory;

/**
 * The car-play state shared across screens: whether a video is playing (told to the car's media
 * centre through playStatusListener) and the list a grid hands to the detail page it opens.
 */
public final class CarPlayManager {

    public interface PlayStatusListener {
        void onPlayStatusChanged(boolean isPlaying);
    }

    public static final class Holder {
        public static final CarPlayManager INSTANCE = new CarPlayManager();
    }

    public static volatile PlayStatusListener playStatusListener;
    private static volatile boolean playing;

    /** Set by a grid before it opens the detail page, taken and cleared by the detail page. */
    public AwemeListResultFactory resultFactory;

    private CarPlayManager() {
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static void setPlaying(boolean isPlaying) {
        playing = isPlaying;
        PlayStatusListener listener = playStatusListener;
        if (listener != null) {
            listener.onPlayStatusChanged(isPlaying);
        }
    }
}
