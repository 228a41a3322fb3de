/*
 * Carries the content type and text zoom for the web page screen and rebuilds them from a Bundle
 * or a SavedStateHandle. A missing key falls back to the constructor defaults, contentType 0 and
 * textZoom 120, and toBundle writes the same two keys the readers look up.
 */
package com.bytedance.auto.lite20.uishell.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebFragmentArgs(
    val contentType: Int = 0,
    val textZoom: Int = 120
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("contentType", this.contentType)
    result.putInt("textZoom", this.textZoom)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebFragmentArgs {
      bundle.setClassLoader(WebFragmentArgs::class.java.classLoader)
      val __contentType : Int
      // Presence is tested first, so an explicit 0 is kept and the default applies only when the
      // key is absent.
      if (bundle.containsKey("contentType")) {
        __contentType = bundle.getInt("contentType")
      } else {
        __contentType = 0
      }
      val __textZoom : Int
      if (bundle.containsKey("textZoom")) {
        __textZoom = bundle.getInt("textZoom")
      } else {
        // This repeats the constructor's 120, as fromSavedStateHandle does, so changing the
        // default means editing all three places.
        __textZoom = 120
      }
      return WebFragmentArgs(__contentType, __textZoom)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebFragmentArgs {
      val __contentType : Int?
      if (savedStateHandle.contains("contentType")) {
        __contentType = savedStateHandle["contentType"]
        // A null stored under a present key is rejected, whereas a missing key gets the default.
        if (__contentType == null) {
          throw IllegalArgumentException("Argument \"contentType\" of type integer does not support null values")
        }
      } else {
        __contentType = 0
      }
      val __textZoom : Int?
      if (savedStateHandle.contains("textZoom")) {
        __textZoom = savedStateHandle["textZoom"]
        if (__textZoom == null) {
          throw IllegalArgumentException("Argument \"textZoom\" of type integer does not support null values")
        }
      } else {
        __textZoom = 120
      }
      return WebFragmentArgs(__contentType, __textZoom)
    }
  }
}
