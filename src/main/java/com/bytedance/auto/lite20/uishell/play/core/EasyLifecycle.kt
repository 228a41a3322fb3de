/*
 * Provides a LifecycleOwner whose state is moved by hand: setCurrentState logs the new state and
 * sets it on the registry, which dispatches the matching events to observers of lifecycle.
 */
package com.bytedance.auto.lite20.uishell.play.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.bytedance.auto.lite.base.util.LogUtils

class EasyLifecycle(name: String = "") : LifecycleOwner {
  private val tag = "EasyLifecycle_{$name}"

  private val registry = LifecycleRegistry(this)

  fun getCurrentState(): Lifecycle.State = registry.currentState

  /**
   * Must run on the main thread, because the registry checks this when the state is set.
   */
  fun setCurrentState(value: Lifecycle.State) {
    LogUtils.d(tag, "setCurrentState(): $value")
    registry.currentState = value
  }

  override val lifecycle: Lifecycle get() = registry
}
