/*
 * Pairs a loaded resource's input stream with its uri.
 */
package com.bytedance.ies.bullet.core.distribution

import android.net.Uri
import java.io.InputStream

class ResourceStreamResult(val uri: Uri, val stream: InputStream)
