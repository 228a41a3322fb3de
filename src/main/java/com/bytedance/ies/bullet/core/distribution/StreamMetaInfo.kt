/*
 * Carries an input stream together with its optional resource source and path Uri; the stream is
 * fixed, the other two can be reassigned.
 */
package com.bytedance.ies.bullet.core.distribution

import android.net.Uri

import java.io.InputStream

class StreamMetaInfo(
        val stream: InputStream,
        var from: ResourceFrom? = null,
        var streamPathUri: Uri? = null

): BasicMetaInfo()
