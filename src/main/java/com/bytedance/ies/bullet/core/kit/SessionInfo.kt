/*
 * Identifies a session by its id, which KitInstancesHolder compares in getBySessionId.
 */
package com.bytedance.ies.bullet.core.kit

data class SessionInfo(
    val id: String
)
