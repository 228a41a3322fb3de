/*
 * Sets up car head-unit integration: a location callback that reads GPS permission from a content
 * provider and offers to switch GPS on, a MediaCenter controller that forwards play, pause, next
 * and previous to the player, playback-state reports, and a table of replacement layouts. init()
 * calls initLocation, initMediaCenter and addReportStatusObserver in that order, then installs the
 * layout map and the resize listener. The isVideoEnterRelease flag is shared between the
 * controller and the CarPlayHelper callback: the callback's play() clears it, remove() sets it,
 * and while it is set every controller command returns early.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.ui.dialog.DmtDialog;
import com.bytedance.mediacenter.IDrivingLimitListener;
import com.bytedance.mediacenter.IMediaController;
import com.bytedance.mediacenter.MediaCenter;
import com.ixvonia.ActivityTracker;
import com.ss.android.ugc.aweme.ActivityMonitor;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.carplay.CarPlayHelper;
import com.ss.android.ugc.aweme.carplay.CarPlayManager;
import com.ss.android.ugc.aweme.carplay.VideoResizeHelper;
import com.ss.android.ugc.aweme.carplay.main.superapp.audio.MediaCenterAudioFocus;
import com.ss.android.ugc.aweme.carplay.main.superapp.audio.PlayStatusBroadcastHelper;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceCommander;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent;
import com.ss.android.ugc.aweme.feed.adapter.VideoResizeListener;
import com.ss.android.ugc.aweme.player.PlaybackStateListener;
import com.ss.android.ugc.aweme.player.PlayerController;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;
import com.ss.android.ugc.aweme.utils.location.LocationHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SuperAppApplication {
    public static final String TAG = "SuperAppApplication";
    /**
     * Column that updateSuperAppGpsStatus writes to switch GPS on; ALLOW_ACCESS_LOCATION_FIELD is
     * the column read back to decide whether location access is allowed.
     */
    protected static final String UPDATE_LOCATION_FIELD = "enable";
    protected static final String ALLOW_ACCESS_LOCATION_FIELD = "result";
    protected static final String SUFFIX_GPS = "gps";

    protected PlaybackStateListener observer;
    private PlaybackStateListener mediaObserver;
    /**
     * Starts true, so controller commands are dropped until CarPlayHelper.callback.play() has run;
     * remove() sets it back to true.
     */
    private boolean isVideoEnterRelease = true;

    public static String getLocationUri(Context context, String suffix) {
        return "content://" + context.getString(R.string.provider_authority) + "/" + suffix;
    }

    public static void initLocation() {
        // The boolean returned to LocationHelper is true when the provider query returns no
        // cursor, the result of ensureLocation when access is allowed, and false once the prompt
        // has been shown.
        LocationHelper.INSTANCE.setTryLocateCallback((activity) -> {
            final Uri uri = Uri.parse(getLocationUri(activity, SUFFIX_GPS));
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return true;
            }
            boolean allowed = false;
            // Each row overwrites allowed, so only the last row's result column counts. With no
            // rows, allowed stays false and the prompt is shown.
            while (cursor.moveToNext()) {
                int i = cursor.getInt(cursor.getColumnIndex(ALLOW_ACCESS_LOCATION_FIELD));
                allowed = i > 0;
            }
            cursor.close();

            if (allowed) {
                return LocationHelper.INSTANCE.ensureLocation(activity);
            } else {
                new DmtDialog.Builder(activity)
                        .setTitle("是否打开GPS定位接收功能使用抖音同城推荐")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, true)
                        .setPositiveButton("打开GPS开关", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // With no network, only a toast appears and the dialog stays open,
                                // so the user can press the button again.
                                if (!NetworkUtils.isNetworkAvailable(activity)) {
                                    UIUtils.displayToast(activity, R.string.network_unavailable);
                                    return;
                                }

                                // Writes enable=true to the provider first, then posts the nearby
                                // event, and closes the dialog last.
                                updateSuperAppGpsStatus(true);
                                sendNearByEvent();
                                dialogInterface.dismiss();
                            }
                        })
                        .create()
                        .showDmtDialog();
            }
            return false;
        });
    }

    /**
     * Keeps the controller's registration in step with player release and app lifecycle, always
     * binding the driving-limit listener to an activity.
     */
    private void registerObserver(IMediaController mediaController) {
        // On EnterRelease, the driving-limit listener is cleared and controller type 1 is
        // unregistered. For any other player event, the controller is registered again against the
        // current activity, which is skipped when no activity is tracked.
        mediaObserver = event -> {

            Logger.i(TAG, "observer callback");
            if (event.getSideEffect() instanceof PlayerController.PlayerAction.EnterRelease) {
                Logger.i(TAG, "EnterRelease, go to unregisterMediaCenter");
                MediaCenter.getInstance().setDrivingLimitListener(null, 1);
                MediaCenter.getInstance().unregisterController(1);
                return;
            }

            if (ActivityTracker.getCurrentActivity() == null) {
                Logger.i(TAG, "currentActivity is null");
                return;
            }

            Logger.i(TAG, ActivityTracker.getCurrentActivity().getClass().getSimpleName() + " go to register");
            MediaCenter.getInstance().registerController(mediaController);
            MediaCenter.getInstance().setDrivingLimitListener(ActivityTracker.getCurrentActivity(), 1);
        };
        PlayerController.addObservers(mediaObserver);

        Logger.i(TAG, "ActivityMonitor add callback");
        // Mirrors the player observer for the app lifecycle: going to background unregisters the
        // same way EnterRelease does, and coming to foreground registers again with the activity
        // that came forward.
        ActivityMonitor.getInstance().addCallback(new ActivityMonitor.EmptyCallback() {
            @Override
            public void onAppEnterBackGround(Activity activity) {
                super.onAppEnterBackGround(activity);
                Logger.i(TAG, "onAppEnterBackGround, go to unregisterMediaCenter");
                MediaCenter.getInstance().setDrivingLimitListener(null, 1);
                MediaCenter.getInstance().unregisterController(1);
            }

            @Override
            public void onAppEnterForeground(Activity activity) {
                super.onAppEnterForeground(activity);
                Logger.i(TAG, "onAppEnterForeground, register mediaController， activity is " + activity);
                MediaCenter.getInstance().registerController(mediaController);
                MediaCenter.getInstance().setDrivingLimitListener(activity, 1);
            }
        });
    }


    private static void sendNearByEvent() {
        VoiceControlEvent voiceControlEvent = new VoiceControlEvent();
        // Records the same car-check label that init() uses, then posts a VoiceControlEvent of
        // type go_to_nearby on the default EventBus.
        CarModelDetector.recordCarCheck("superappv2");
        voiceControlEvent.setType("go_to_nearby");
        EventBus.getDefault().post(voiceControlEvent);
    }


    private static boolean updateSuperAppGpsStatus(boolean status) {
        try {
            Logger.i(TAG, "updateSuperAppGpsStatus");

            Logger.i(TAG, "updateSuperAppGpsStatus to true");
            ContentValues values = new ContentValues();
            values.put(UPDATE_LOCATION_FIELD, status);
            // Stays at -100 in the log when the update throws, which tells a failed call apart
            // from a real updated-row count.
            int stateStatus = -100;
            // Provider failures are caught and logged here, so the method still returns true;
            // false comes only from an exception elsewhere in the outer block.
            try {
                ContentResolver contentResolver = AwemeApplication.getApplication().getApplicationContext().getContentResolver();
                stateStatus = contentResolver.update(Uri.parse(getLocationUri(AwemeApplication.getApplication(), SUFFIX_GPS)), values, null, null);
                Logger.i("stateStatus", String.valueOf(stateStatus));
            } catch (Exception e) {
                Logger.e("stateStatus", String.valueOf(stateStatus));
            }
            Logger.i(TAG, "updateSuperAppGpsStatus to true success");
            return true;
        } catch (Exception e) {
            Logger.i(TAG, "updateSuperAppGpsStatus error");
            return false;
        }
    }

    public void addReportStatusObserver() {
        // Reports code 101 to MediaCenter when playback starts or the player becomes prepared; all
        // other player events are ignored.
        observer = event -> {
            if (event.getSideEffect() instanceof PlayerController.PlayerAction.StartToPlay
                    || event.getSideEffect() instanceof PlayerController.PlayerAction.PlayerPrepared) {
                MediaCenter.getInstance().updateVideoPlaybackState(101);
            }
        };
        PlayerController.addObservers(observer);
    }

    public void init() {
        Logger.i(TAG, "superApplication init...");
        initLocation();
        initMediaCenter();
        addReportStatusObserver();

        // Maps layout names to replacement resources. The first two entries come from the v2 set
        // and the rest from the v2 wide set, and each group is preceded by its car-check record.
        HashMap<String, Integer> result = new HashMap<>();
        CarModelDetector.recordCarCheck("superappv2");
        result.put("activity_car_play_main", R.layout.activity_car_play_main_v2);
        result.put("fragment_car_play_feed_change", R.layout.fragment_car_play_feed_change_v2);

        CarModelDetector.recordCarCheck("superappv2wide");
        result.put("carplay_item_feed", R.layout.carplay_item_feed_v2_wide);
        result.put("carplay_comment_dialog", R.layout.carplay_comment_dialog_v2_wide);
        result.put("fragment_feed", R.layout.fragment_feed_v2_wide);
        result.put("fragment_detail", R.layout.fragment_detail_v2_wide);
        AwemeApplication.getInstance().setCustomResourceProvider(result);

        Logger.i("VideoResizeListener", "Init SuperAppVideoResizeListener");
        // Installs a new resize listener into VideoResizeHelper's static field, replacing any
        // earlier one.
        VideoResizeHelper.listener = new VideoResizeListener();
    }

    protected void initMediaCenter() {
        Logger.i(TAG, "initMediaCenter...");
        // Routes audio focus and play-status broadcasts through MediaCenter-specific helpers
        // before the controller is created.
        AudioManagerHelper.getInstance().injectAudioFocusHelper(new MediaCenterAudioFocus());
        CarPlayManager.playStatusListener = new PlayStatusBroadcastHelper();

        // Receives commands from MediaCenter. getType() returns 1, the same type id passed to
        // every unregister and driving-limit call in this class.
        IMediaController mediaController = new IMediaController() {
            @Override
            public void play() {
                Logger.i(TAG, "onPlay");
                if (isVideoEnterRelease) {
                    return;
                }
                // Acts only when the player is not already playing: a paused player resumes
                // through VoiceCommander, otherwise the current item is started again with
                // getDuration() as the position argument.
                if (!PlayerController.isPlayingState()) {
                    Logger.i(TAG, "to play");
                    MediaCenter.getInstance().updateVideoPlaybackState(101);

                    if (PlayerController.isPaused()) {
                        VoiceCommander.InstanceHolder.instance.resumePlay();
                    } else {
                        Logger.i("VideoPlayFlow", "replay curAweme is " + PlayerController.currentAweme
                                + ", position is " + PlayerController.getDuration());
                        PlayerController.startPlay(PlayerController.currentAweme, PlayerController.getDuration());
                    }
                    Logger.i(TAG, "播放：更新视频播放状态");
                }
                Logger.i(TAG, "is already playing");
            }

            @Override
            public void pause() {
                Logger.i(TAG, "onPause");
                if (isVideoEnterRelease) {
                    return;
                }
                // When the player is not playing and audio focus was lost transiently, the pause
                // is recorded as a user demand on AudioManagerHelper. In every other case,
                // playback pauses through VoiceCommander and code 102 is reported.
                if (!(PlayerController.isPlayingState()) && AudioManagerHelper.getInstance().isAudioFocusLossTransient()) {
                    Logger.i(TAG, "is not playing");
                    AudioManagerHelper.getInstance().demandPauseByUser();
                } else {
                    Logger.i(TAG, "to pause");
                    VoiceCommander.InstanceHolder.instance.pausePlay();
                    Logger.i(TAG, "暂停：更新视频播放状态");
                    MediaCenter.getInstance().updateVideoPlaybackState(102);
                }
            }

            @Override
            public void next() {
                Logger.i(TAG, "onNext");
                if (isVideoEnterRelease) {
                    return;
                }
                VoiceCommander.InstanceHolder.instance.nextFeed();
            }

            @Override
            public void previous() {
                Logger.i(TAG, "onPrevious");
                if (isVideoEnterRelease) {
                    return;
                }
                VoiceCommander.InstanceHolder.instance.previousFeed();
            }

            @Override
            public int getType() {
                return 1;
            }
        };
        Logger.i(TAG, "PlayerListenerHelper setListener");
        // The static callback's play() registers the controller together with a driving-limit
        // listener bound to the current activity. The runnable it is given does not run until that
        // listener reports no limit.
        CarPlayHelper.callback = new CarPlayHelper.PlayCallback() {
            @Override
            public void play(Runnable runnable) {
                Logger.i(TAG, "register mediaController");
                isVideoEnterRelease = false;
                MediaCenter.getInstance().registerController(mediaController);
                MediaCenter.getInstance().setDrivingLimitListener(ActivityTracker.getCurrentActivity(), 1, new IDrivingLimitListener() {
                    // Latch for one registration: the runnable runs at most once, on the first
                    // onVideoLimit(false). For example, the sequence true, false, false runs it
                    // once, on the second call.
                    boolean flag = false;

                    @Override
                    public void onVideoLimit(boolean b) {
                        Logger.i(TAG, "speedOut is " + b + " flag is " + flag);
                        if (!(b) && !flag) {
                            Logger.i(TAG, "call runnable ");
                            runnable.run();
                            flag = true;
                        }
                    }
                });
            }

            @Override
            public void remove() {
                Logger.i(TAG, "unregister mediaController");
                // Clears the driving-limit listener and sets the release flag but leaves the
                // controller registered; once the flag is set, its commands return early.
                MediaCenter.getInstance().setDrivingLimitListener(null, 1);
                isVideoEnterRelease = true;
            }
        };
        // Only going to background acts here, by unregistering controller type 1; coming to
        // foreground does nothing in this callback.
        ActivityMonitor.getInstance().addCallback(new ActivityMonitor.EmptyCallback() {
            @Override
            public void onAppEnterForeground(Activity activity) {
            }

            @Override
            public void onAppEnterBackGround(Activity activity) {
                Logger.d("SuperAppApplication", "MediaCenter unregisterController");
                MediaCenter.getInstance().unregisterController(1);
            }
        });
    }
}
