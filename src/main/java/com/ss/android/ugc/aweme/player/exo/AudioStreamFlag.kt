/*
 * Answers, each time it is invoked, whether the app's boolean resource config_set_audio_stream is
 * set.
 */
package com.ss.android.ugc.aweme.player.exo

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication

object AudioStreamFlag : () -> Boolean {
    override fun invoke(): Boolean {
        return AwemeApplication.getInstance().context.resources.getBoolean(R.bool.config_set_audio_stream)
    }
}
