/*
 * Carries an item id and a topic id between a Bundle or SavedStateHandle and a typed value.
 * toBundle writes both keys. fromBundle and fromSavedStateHandle read them back and use the
 * constructor defaults when a key is absent. Only a missing key falls back to a default: a key
 * that is present but holds null keeps null for itemId, and is rejected for topicId.
 */
package com.bytedance.auto.lite20.immerse.hot

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HotImmerseFragmentArgs(
    val itemId: String? = "",
    val topicId: Int = -1
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("item_id", this.itemId)
        result.putInt("topic_id", this.topicId)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): HotImmerseFragmentArgs {
            // Sets the class loader before any key is read, so stored values resolve against this
            // class's loader.
            bundle.setClassLoader(HotImmerseFragmentArgs::class.java.classLoader)
            val __itemId : String?
            if (bundle.containsKey("item_id")) {
                // A key that is present but holds null gives a null itemId. The default is used
                // only when the key is missing.
                __itemId = bundle.getString("item_id")
            } else {
                __itemId = ""
            }
            val __topicId : Int
            if (bundle.containsKey("topic_id")) {
                __topicId = bundle.getInt("topic_id")
            } else {
                __topicId = -1
            }
            return HotImmerseFragmentArgs(__itemId, __topicId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HotImmerseFragmentArgs {
            val __itemId : String?
            if (savedStateHandle.contains("item_id")) {
                __itemId = savedStateHandle.get<String>("item_id")
            } else {
                __itemId = ""
            }
            val __topicId : Int?
            if (savedStateHandle.contains("topic_id")) {
                // topicId is a non-null Int, so a stored null cannot fall back to -1. It throws an
                // IllegalArgumentException instead.
                __topicId = savedStateHandle.get<Int>("topic_id")
                if (__topicId == null) {
                    throw IllegalArgumentException("Argument \"topic_id\" of type integer does not support null values")
                }
            } else {
                __topicId = -1
            }
            return HotImmerseFragmentArgs(__itemId, __topicId)
        }
    }

}
