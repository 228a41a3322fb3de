/*
 * Holds the required "platform" navigation argument for the bind-scan screen and converts it to
 * and from a Bundle or a SavedStateHandle. Both readers throw IllegalArgumentException when the
 * key is missing or its value is null, so every instance they build has a non-null platform.
 */
package com.bytedance.auto.lite.account.ui

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BindScanFragmentArgs(
  val platform: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Writes the same "platform" key that fromBundle and BindScanFragment.onCreateView read.
    result.putString("platform", this.platform)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BindScanFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(BindScanFragmentArgs::class.java.classLoader)
      val __platform : String?
      if (bundle.containsKey("platform")) {
        __platform = bundle.getString("platform")
        if (__platform == null) {
          throw IllegalArgumentException("Argument \"platform\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"platform\" is missing and does not have an android:defaultValue")
      }
      return BindScanFragmentArgs(__platform)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BindScanFragmentArgs {
      val __platform : String?
      if (savedStateHandle.contains("platform")) {
        // The key can be present but hold null, which is why the null check follows.
        __platform = savedStateHandle["platform"]
        if (__platform == null) {
          throw IllegalArgumentException("Argument \"platform\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"platform\" is missing and does not have an android:defaultValue")
      }
      return BindScanFragmentArgs(__platform)
    }
  }
}
