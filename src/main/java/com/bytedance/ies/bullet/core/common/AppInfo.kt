package com.bytedance.ies.bullet.core.common

/** The host app as the kits see it. */
data class AppInfo(val deviceId: String, val version: String, val appId: String)
