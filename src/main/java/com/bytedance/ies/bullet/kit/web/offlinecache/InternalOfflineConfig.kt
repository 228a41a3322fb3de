/*
 * Pairs an asset directory with optional URL prefix patterns as one immutable value.
 */
package com.bytedance.ies.bullet.kit.web.offlinecache

import java.util.regex.Pattern

data class InternalOfflineConfig(val assetDir: String, val cachePrefix: List<Pattern>?)
