/*
 * Mutable debug settings: debugging off, tag view on, no prefix by default.
 */
package com.bytedance.ies.bullet.core.debug

data class DebugConfiguration(
    var debuggable: Boolean = false,
    var showDebugTagView: Boolean = true,
    var debugTagPrefix: String? = null
)
