/*
 * Turns voice commands into control URIs and hands each one to a VoiceControlDispatcher through
 * UiExecutor.post. Every URI is a fixed control path prefixed with the scheme from
 * CarModelDetector.getSdkName(), so the scheme depends on the detected car SDK. sendCommand
 * forwards any raw string, such as the full URI that VoiceControlReceiver gets, while the feed and
 * playback methods send a preset URI. The static dispatcher is created in the private constructor,
 * which runs when InstanceHolder.instance is first initialized, so callers obtain the commander
 * through that holder.
 */
package com.ss.android.ugc.aweme.carplay.voicecontrol;

import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;

public final class VoiceCommander {

    /**
     * Static initializers run once at class load, so getSdkName is read then and a later change in
     * its result does not update these URIs.
     */
    private static String awemeUrl = CarModelDetector.getSdkName() + "://control/aweme";
    private static String awemeCloseUrl = CarModelDetector.getSdkName() + "://control/aweme_close";

    /**
     * Package-private, unlike most neighbours, so other classes in this package can read these
     * four playback URIs.
     */
    static String resumePlayUrl = CarModelDetector.getSdkName() + "://control/resume_play";
    static String pausePlayUrl = CarModelDetector.getSdkName() + "://control/pause_play";
    static String previousFeedUrl = CarModelDetector.getSdkName() + "://control/previous_feed";
    static String nextFeedUrl = CarModelDetector.getSdkName() + "://control/next_feed";
    /**
     * Ends in a bare '?', so any query parameters have to be appended to this string before it is
     * sent.
     */
    private static String playFeedUrl = CarModelDetector.getSdkName() + "://control/play_feed?";

    private static String previousPageUrl = CarModelDetector.getSdkName() + "://control/previous_page";
    private static String nextPageUrl = CarModelDetector.getSdkName() + "://control/next_page";
    private static String backUrl = CarModelDetector.getSdkName() + "://control/back";
    /**
     * Holds a %s slot where the search keyword goes.
     */
    private static String searchUrl = CarModelDetector.getSdkName() + "://control/search?keyword=%s";
    private static String historyRecordUrl = CarModelDetector.getSdkName() + "://control/history_record";
    private static String volumeUpUrl = CarModelDetector.getSdkName() + "://control/volume_up";
    private static String volumeDownUrl = CarModelDetector.getSdkName() + "://control/volume_down";

    private static String openCollectionUrl = CarModelDetector.getSdkName() + "://control/open_collection";
    private static String switchTabUrl = CarModelDetector.getSdkName() + "://control/switch_tab?";
    private static String diggUrl = CarModelDetector.getSdkName() + "://control/digg";
    private static String undiggUrl = CarModelDetector.getSdkName() + "://control/undigg";
    private static String followUrl = CarModelDetector.getSdkName() + "://control/follow";
    private static String openCommentUrl = CarModelDetector.getSdkName() + "://control/open_comment";
    private static String closeCommentUrl = CarModelDetector.getSdkName() + "://control/close_comment";

    /**
     * Static and shared by every instance; it stays null until the constructor runs through
     * InstanceHolder.
     */
    static VoiceControlDispatcher dispatcher;

    private VoiceCommander() {
        dispatcher = new VoiceControlDispatcher();
    }

    /**
     * The nested holder's static initializer builds the single commander, and with it the
     * dispatcher, the first time InstanceHolder is initialized.
     */
    public static final class InstanceHolder {
        public static VoiceCommander instance = new VoiceCommander();
    }

    /**
     * Dispatch is wrapped in a Runnable and posted rather than called directly, so it runs when
     * UiExecutor runs the task, not inside the caller such as the broadcast receiver.
     */
    public final void sendCommand(String command) {
        UiExecutor.post(new Runnable() {
            @Override
            public void run() {
                dispatcher.dispatch(command);
            }
        });
    }

    /**
     * 上一页
     */
    public final void previousFeed(){
        // Same posting pattern as sendCommand, but with the preset previous-feed URI.
        UiExecutor.post(new Runnable() {
            @Override
            public void run() {
                dispatcher.dispatch(previousFeedUrl);
            }
        });
    }

    /**
     * 暂停
     */
    public final void pausePlay() {
        UiExecutor.post(new Runnable() {
            @Override
            public void run() {
                dispatcher.dispatch(pausePlayUrl);
            }
        });
    }

    /**
     * 下一页
     */
    public final void nextFeed() {
        UiExecutor.post(new Runnable() {
            @Override
            public void run() {
                dispatcher.dispatch(nextFeedUrl);
            }
        });
    }

    /**
     * 恢复
     */
    public final void resumePlay() {
        UiExecutor.post(new Runnable() {
            @Override
            public void run() {
                dispatcher.dispatch(resumePlayUrl);
            }
        });
    }
}
