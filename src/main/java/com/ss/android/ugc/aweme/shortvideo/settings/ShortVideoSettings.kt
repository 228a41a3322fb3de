package com.ss.android.ugc.aweme.shortvideo.settings

import com.facebook.drawee.backends.pipeline.Fresco

/**
 * The short-video part's cache switches. clearCache runs after CacheCleaner has emptied the video
 * and picture directories: with clearMemory the pictures still held in memory go too, so nothing
 * deleted on disk is shown again from memory. Nothing happens before Fresco is set up.
 */
object ShortVideoSettings {
    @JvmStatic
    fun clearCache(clearMemory: Boolean) {
        if (clearMemory && Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches()
        }
    }
}
