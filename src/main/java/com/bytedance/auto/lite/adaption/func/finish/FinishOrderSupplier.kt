package com.bytedance.auto.lite.adaption.func.finish

/**
 * The broadcast actions of the voice "close" orders that FinishCtrl listens for; each closes the
 * page registered for it.
 */
object FinishOrderSupplier {
    const val ACT_AUDIO_CLOSE = "com.bytedance.byteautoservice.action.audio_close"
    const val ACT_VIDEO_CLOSE = "com.bytedance.byteautoservice.action.video_close"
    const val ACT_LONG_VIDEO_CLOSE = "com.bytedance.byteautoservice.action.long_video_close"
}
