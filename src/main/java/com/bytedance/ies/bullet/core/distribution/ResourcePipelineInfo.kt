/*
 * Result of a pipeline load: the source uri and factory are fixed, while path, type and origin may
 * be set later.
 */
package com.bytedance.ies.bullet.core.distribution

import android.net.Uri
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

data class ResourcePipelineInfo(
        val srcUri: Uri,
        val factory: ContextProviderFactory?,
        var filePath: String? = null,
        var type: ResourceType? = null,
        var from: ResourceFrom? = null
)
