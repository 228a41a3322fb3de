/*
 * Empty class with no state, so an instance carries only its type.
 */
package com.bytedance.auto.lite.capture.album.core.data

class AbandonSmartEffectEvent
