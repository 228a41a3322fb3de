/*
 * Listens for one debug broadcast action and replays its integer "cmd" extra as an operation
 * string through VoiceTriggerManager.performOperation. init registers the single receiver object
 * from a coroutine on the main dispatcher. After that, each matching broadcast is logged, its cmd
 * is looked up in a when block, and the mapped string is sent on. Command 100 is the exception: it
 * hands the "arg1" extra to the platform's limitMonitor instead of sending an operation.
 * Undeclared or missing cmd values do nothing beyond the log line.
 */
package com.bytedance.auto.lite.adaption.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DebugCmdReceiver {

    private const val TAG = "DebugCmdReceiver"


    /**
     * The IntentFilter in init and the check in onReceive both use this action, so broadcasts
     * under any other action never reach the when block.
     */
    private const val MOCK_VOICE_CMD_ACTION = "com.bytedance.auto.debug_action"

    /**
     * Command codes sit in blocks by feature area. Any integer not declared here matches no branch
     * and is ignored.
     */
    private const val CMD_OPEN_DOUYIN = 0
    private const val CMD_CLOSE_DOUYIN = 1

    private const val CMD_OPEN_XIGUA = 2
    private const val CMD_CLOSE_XIGUA = 3

    private const val CMD_OPEN_TOUTIAO = 4
    private const val CMD_CLOSE_TOUTIAO = 5

    private const val CMD_OPEN_MOTOR = 6
    private const val CMD_CLOSE_MOTOR = 7

    private const val CMD_PLAY = 10
    private const val CMD_PAUSE = 11
    private const val CMD_NEXT = 12
    private const val CMD_PREVIOUS = 13

    /**
     * These come in pairs of an action and its counterpart. For example, 22 sends COLLECT and 23
     * sends CANCEL_COLLECT.
     */
    private const val CMD_LIKE = 20
    private const val CMD_LIKE_CANCEL = 21
    private const val CMD_COLLECT = 22
    private const val CMD_COLLECT_CANCEL = 23
    private const val CMD_FOLLOW = 24
    private const val CMD_FOLLOW_CANCEL = 25

    private const val CMD_PLAY_LIST_OPEN = 26
    private const val CMD_PLAY_LIST_CLOSE = 27

    private const val CMD_FULL_SCREEN = 40
    private const val CMD_MAIN_SCREEN = 41
    private const val CMD_UNINTERESTING = 42
    private const val CMD_HOME_CATEGORY_LIST = 43
    private const val CMD_ALBUM_SUBSCRIBE = 44
    private const val CMD_ALBUM_UNSUBSCRIBE = 45

    private const val CMD_OPEN_DOUYIN_HOT = 50
    private const val CMD_CLOSE_DOUYIN_HOT = 51

    private const val CMD_OPEN_LOCAL_INFO = 52
    private const val CMD_CLOSE_LOCAL_INFO = 53

    private const val CMD_OPEN_COMMENTS = 60
    private const val CMD_CLOSE_COMMENTS = 61

    private const val CMD_OPEN_APP = 70
    private const val CMD_CLOSE_APP = 71
    private const val CMD_OPEN_ALBUM = 80
    private const val CMD_CLOSE_ALBUM = 81
    /**
     * Several codes from 82 to 91 send the same strings that ChanganVoiceParser returns, so
     * replaying a code reproduces that parser result.
     */
    private const val CMD_OPEN_SHOOTING = 82
    private const val CMD_TAKE_VIDEO = 83
    private const val CMD_TAKE_PHOTO = 84

    private const val CMD_CANCEL_SHOOTING = 85
    private const val CMD_CANCEL_PUBLISH = 86
    private const val CMD_TAKE_PHOTO_DELAY = 87
    private const val CMD_CANCEL_SHOOTING_FORCE = 88
    private const val CMD_CANCEL_STOP_SHOOTING = 89

    private const val CMD_CANCEL_GESTURE_QUIT_CAPTURE = 90
    private const val CMD_OPEN_CAMERA = 91

    /**
     * This code carries a value in the "arg1" extra rather than naming an operation.
     */
    private const val CMD_EMULATE_SPEED = 100

    /**
     * Codes 101 and 102 are handled like the app-switch codes, as OPEN_ or CLOSE_ plus a module
     * name.
     */
    private const val CMD_OPEN_LIVE = 101
    private const val CMD_CLOSE_LIVE = 102

    /**
     * onReceive runs on the main thread because init passes no Handler to registerReceiver. Every
     * performOperation call here therefore happens on the main thread.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Every delivery is logged, including those with another action. The log shows -1 when
            // no cmd extra is present.
            LogUtils.d(TAG, "onReceive: ${intent?.action} cmd: ${intent?.getIntExtra("cmd", -1)}")

            // A null intent or a different action skips all handling. The smart cast from this
            // check lets the branches below use intent without ?.
            if (intent?.action == MOCK_VOICE_CMD_ACTION) {
                // The default of -1 matches no declared code, so a broadcast without an int cmd
                // extra passes through the when with no effect.
                val cmd = intent.getIntExtra("cmd", -1)
                // There is no else branch, so a code that matches nothing ends handling here.
                when (cmd) {
                    CMD_PLAY -> {
                        VoiceTriggerManager.performOperation("PLAY")
                    }

                    CMD_PAUSE -> {
                        VoiceTriggerManager.performOperation("PAUSE")
                    }

                    CMD_NEXT -> {
                        VoiceTriggerManager.performOperation("NEXT")
                    }

                    CMD_PREVIOUS -> {
                        VoiceTriggerManager.performOperation("PAST")
                    }

                    CMD_LIKE -> {
                        VoiceTriggerManager.performOperation("LIKE")
                    }

                    // CMD_UNINTERESTING sends DISLIKE too, so codes 21 and 42 produce the same
                    // operation.
                    CMD_LIKE_CANCEL -> {
                        VoiceTriggerManager.performOperation("DISLIKE")
                    }

                    CMD_COLLECT -> {
                        VoiceTriggerManager.performOperation("COLLECT")
                    }

                    CMD_COLLECT_CANCEL -> {
                        VoiceTriggerManager.performOperation("CANCEL_COLLECT")
                    }

                    CMD_FOLLOW -> {
                        VoiceTriggerManager.performOperation("FOLLOW")
                    }

                    CMD_FOLLOW_CANCEL -> {
                        VoiceTriggerManager.performOperation("CANCEL_FOLLOW")
                    }

                    CMD_PLAY_LIST_OPEN -> {
                        VoiceTriggerManager.performOperation("OPEN_LIST")
                    }

                    CMD_PLAY_LIST_CLOSE -> {
                        VoiceTriggerManager.performOperation("CLOSE_LIST")
                    }

                    CMD_FULL_SCREEN -> {
                        VoiceTriggerManager.performOperation("FULL_SCREEN")
                    }

                    CMD_MAIN_SCREEN -> {
                        VoiceTriggerManager.performOperation("OPEN_HOMEPAGE")
                    }

                    CMD_UNINTERESTING -> {
                        VoiceTriggerManager.performOperation("DISLIKE")
                    }

                    CMD_HOME_CATEGORY_LIST -> {
                        VoiceTriggerManager.performOperation("OPEN_CATEGORY_LIST")
                    }

                    CMD_ALBUM_SUBSCRIBE -> {
                        VoiceTriggerManager.performOperation("BOOK")
                    }

                    CMD_ALBUM_UNSUBSCRIBE -> {
                        VoiceTriggerManager.performOperation("CANCEL_BOOK")
                    }

                    // App-switch commands send OPEN_ or CLOSE_ followed by a module name. This is
                    // the same VERB_module shape that ChanganVoiceParser builds from tag slots.
                    CMD_OPEN_DOUYIN -> {
                        VoiceTriggerManager.performOperation("OPEN_抖音")
                    }

                    CMD_CLOSE_DOUYIN -> {
                        VoiceTriggerManager.performOperation("CLOSE_抖音")
                    }

                    CMD_OPEN_XIGUA -> {
                        VoiceTriggerManager.performOperation("OPEN_西瓜视频")
                    }

                    CMD_CLOSE_XIGUA -> {
                        VoiceTriggerManager.performOperation("CLOSE_西瓜视频")
                    }

                    CMD_OPEN_TOUTIAO -> {
                        VoiceTriggerManager.performOperation("OPEN_音频")
                    }

                    CMD_CLOSE_TOUTIAO -> {
                        VoiceTriggerManager.performOperation("CLOSE_音频")
                    }

                    CMD_OPEN_MOTOR -> {
                        VoiceTriggerManager.performOperation("OPEN_懂车帝")
                    }

                    CMD_CLOSE_MOTOR -> {
                        VoiceTriggerManager.performOperation("CLOSE_懂车帝")
                    }

                    CMD_OPEN_DOUYIN_HOT -> {
                        VoiceTriggerManager.performOperation("OPEN_抖音热榜")
                    }

                    CMD_CLOSE_DOUYIN_HOT -> {
                        VoiceTriggerManager.performOperation("CLOSE_抖音热榜")
                    }

                    CMD_OPEN_LOCAL_INFO -> {
                        VoiceTriggerManager.performOperation("OPEN_本地资讯")
                    }

                    CMD_CLOSE_LOCAL_INFO -> {
                        VoiceTriggerManager.performOperation("CLOSE_本地资讯")
                    }

                    CMD_OPEN_COMMENTS -> {
                        VoiceTriggerManager.performOperation("OPEN_COMMENTS")
                    }

                    CMD_CLOSE_COMMENTS -> {
                        VoiceTriggerManager.performOperation("CLOSE_COMMENTS")
                    }

                    // These two strings are also what ChanganVoiceParser returns for LAUNCH and
                    // EXIT, so codes 70 and 71 reproduce those voice results.
                    CMD_OPEN_APP -> {
                        VoiceTriggerManager.performOperation("OPEN_火山车娱")
                    }

                    CMD_CLOSE_APP -> {
                        VoiceTriggerManager.performOperation("CLOSE_火山车娱")
                    }

                    CMD_OPEN_ALBUM -> {
                        VoiceTriggerManager.performOperation("OPEN_相册")
                    }

                    CMD_CLOSE_ALBUM -> {
                        VoiceTriggerManager.performOperation("CLOSE_相册")
                    }

                    // This is the string ChanganVoiceParser returns for OPEN_VIDEO, for TAKE_PHOTO
                    // under volcMedia, and for SET with the matching mode.
                    CMD_OPEN_SHOOTING -> {
                        VoiceTriggerManager.performOperation("OPEN_智能拍摄")
                    }

                    CMD_TAKE_VIDEO -> {
                        VoiceTriggerManager.performOperation("TAKE_VIDEO")
                    }

                    CMD_TAKE_PHOTO -> {
                        VoiceTriggerManager.performOperation("TAKE_PHOTO")
                    }

                    CMD_CANCEL_SHOOTING -> {
                        VoiceTriggerManager.performOperation("CANCEL_SHOOTING")
                    }

                    CMD_CANCEL_PUBLISH -> {
                        VoiceTriggerManager.performOperation("PUBLISH")
                    }

                    CMD_TAKE_PHOTO_DELAY -> {
                        VoiceTriggerManager.performOperation("TAKE_PHOTO_DELAY")
                    }

                    // This is also the parser's result for STOP_VIDEO, PAUSE_VIDEO and
                    // CANCEL_VIDEO.
                    CMD_CANCEL_SHOOTING_FORCE -> {
                        VoiceTriggerManager.performOperation("CANCEL_SHOOTING_FORCE")
                    }

                    CMD_CANCEL_STOP_SHOOTING -> {
                        VoiceTriggerManager.performOperation("STOP_SHOOTING")
                    }

                    // QUIT_CAPTURE matches the parser's output for CLOSE_CAMERA and CLOSE_VIDEO.
                    CMD_CANCEL_GESTURE_QUIT_CAPTURE -> {
                        VoiceTriggerManager.performOperation("QUIT_CAPTURE")
                    }

                    CMD_OPEN_CAMERA -> {
                        VoiceTriggerManager.performOperation("OPEN_CAMERA")
                    }

                    CMD_OPEN_LIVE -> {
                        VoiceTriggerManager.performOperation("OPEN_直播")
                    }

                    CMD_CLOSE_LIVE -> {
                        VoiceTriggerManager.performOperation("CLOSE_直播")
                    }

                    CMD_EMULATE_SPEED -> {
                        // A missing arg1 defaults to 0, so sending command 100 alone passes 0 to
                        // emulateSpeed.
                        val arg1 = intent.getIntExtra("arg1", 0)
                        // limitMonitor is nullable. When it is null, the ?. call skips
                        // emulateSpeed and nothing else happens.
                        val limitMonitor = PlatformLoader.getPlatform().limitMonitor
                        limitMonitor?.emulateSpeed(arg1)
                    }
                }
            }
        }
    }

    /**
     * This must run before any debug broadcast can be handled. Registration happens
     * asynchronously, not by the time this call returns.
     */
    fun init(context: Context) {
        // Dispatchers.Main posts the block to the main looper, so broadcasts sent before the block
        // runs are not received.
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.d(TAG, "init()")
            context.registerReceiver(receiver, IntentFilter(MOCK_VOICE_CMD_ACTION))
        }
    }
}
