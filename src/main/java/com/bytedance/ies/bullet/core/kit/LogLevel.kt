/*
 * Five severities, each mapped by printLog to the android.util.Log priority of the same rank.
 */
package com.bytedance.ies.bullet.core.kit

enum class LogLevel { V, D, I, W, E }
