/*
 * Carries the three navigation arguments of the play-list dialog and converts them to and from a
 * Bundle or a SavedStateHandle. For any missing key, both readers fall back to the constructor
 * defaults: enterFrom 1, an empty repoKey and playListType 0. The string read from the Bundle
 * throws IllegalArgumentException when its key is present but holds null, and so does every key
 * read from the SavedStateHandle.
 */
package com.bytedance.auto.lite20.uishell.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PlayListDialogFragmentArgs(
    val enterFrom: Int = 1,
    val repoKey: String = "",
    val playListType: Int = 0
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // These keys must match the ones fromBundle and fromSavedStateHandle read; if they differ, a
    // round trip quietly returns the defaults.
    result.putInt("enterFrom", this.enterFrom)
    result.putString("repoKey", this.repoKey)
    result.putInt("playListType", this.playListType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlayListDialogFragmentArgs {
      // The class loader is set before any value is read, so the bundle unparcels with this
      // class's loader.
      bundle.setClassLoader(PlayListDialogFragmentArgs::class.java.classLoader)
      val __enterFrom : Int
      // containsKey, not getInt's own fallback, picks the default, so an explicit 0 stored under
      // enterFrom is kept rather than replaced by 1.
      if (bundle.containsKey("enterFrom")) {
        __enterFrom = bundle.getInt("enterFrom")
      } else {
        __enterFrom = 1
      }
      val __repoKey : String?
      if (bundle.containsKey("repoKey")) {
        __repoKey = bundle.getString("repoKey")
        // The key is known to be present here, so null means a null was actually stored, and it is
        // rejected rather than turned into the default.
        if (__repoKey == null) {
          throw IllegalArgumentException("Argument \"repoKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        __repoKey = ""
      }
      val __playListType : Int
      if (bundle.containsKey("playListType")) {
        __playListType = bundle.getInt("playListType")
      } else {
        __playListType = 0
      }
      return PlayListDialogFragmentArgs(__enterFrom, __repoKey, __playListType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlayListDialogFragmentArgs {
      // The handle hands back boxed values, so each int is read as Int? and a stored null is
      // rejected before it would be unboxed.
      val __enterFrom : Int?
      if (savedStateHandle.contains("enterFrom")) {
        __enterFrom = savedStateHandle["enterFrom"]
        if (__enterFrom == null) {
          throw IllegalArgumentException("Argument \"enterFrom\" of type integer does not support null values")
        }
      } else {
        __enterFrom = 1
      }
      val __repoKey : String?
      if (savedStateHandle.contains("repoKey")) {
        __repoKey = savedStateHandle["repoKey"]
        if (__repoKey == null) {
          throw IllegalArgumentException("Argument \"repoKey\" is marked as non-null but was passed a null value")
        }
      } else {
        __repoKey = ""
      }
      val __playListType : Int?
      if (savedStateHandle.contains("playListType")) {
        __playListType = savedStateHandle["playListType"]
        if (__playListType == null) {
          throw IllegalArgumentException("Argument \"playListType\" of type integer does not support null values")
        }
      } else {
        __playListType = 0
      }
      return PlayListDialogFragmentArgs(__enterFrom, __repoKey, __playListType)
    }
  }
}
