package com.bytedance.ies.bullet.core.common

/**
 * Thrown by a default interface method that has no implementation, so that the caller can tell
 * "not implemented" from a real result and skip that delegate.
 */
class YieldError(message: String?) : Error(message)
