/*
 * Bundles the uri to process with its context provider factory.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

data class KitProcessUnit(val uri: Uri, val providerFactory: ContextProviderFactory)
