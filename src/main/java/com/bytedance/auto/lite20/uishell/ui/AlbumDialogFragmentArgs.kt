/*
 * Carries the album dialog's arguments as one immutable value and converts it to and from the two
 * containers navigation uses. toBundle writes all five fields under their property names, and
 * fromBundle and fromSavedStateHandle read the same keys back, so a round trip through toBundle
 * and fromBundle gives an equal object. Only albumName is required: both readers throw
 * IllegalArgumentException when it is absent. The other keys fall back to the constructor's
 * defaults when missing. A string key that is present but holds null is rejected rather than given
 * its default.
 */
package com.bytedance.auto.lite20.uishell.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults here are an empty source, collectionId and repoKey, with enterFrom 1. Both readers
 * repeat these values as their fallbacks, so changing one place without the other makes a directly
 * built object differ from one read from a container that lacks those keys.
 */
data class AlbumDialogFragmentArgs(
    val albumName: String,
    val source: String = "",
    val collectionId: String = "",
    val enterFrom: Int = 1,
    val repoKey: String = ""
) : NavArgs {

    /**
     * Writes every field, defaults included, so a Bundle made here never sends the readers into
     * their fallback branches.
     */
    fun toBundle() = Bundle().apply {
        putString("albumName", albumName)
        putString("source", source)
        putString("collectionId", collectionId)
        putInt("enterFrom", enterFrom)
        putString("repoKey", repoKey)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlbumDialogFragmentArgs {
            // Gives the Bundle this class's loader before any value is read, so parcelled contents
            // are unpacked with it.
            bundle.classLoader = AlbumDialogFragmentArgs::class.java.classLoader
            // containsKey separates a missing key from a null value. A missing albumName has no
            // default and throws, and a present null also throws because the property is non-null.
            val albumName = if (bundle.containsKey("albumName")) {
                bundle.getString("albumName") ?: throw IllegalArgumentException("Argument \"albumName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"albumName\" is missing and does not have an android:defaultValue")
            }
            // For optional strings, a missing key gives "", matching the constructor default,
            // while a present null still throws.
            val source = if (bundle.containsKey("source")) {
                bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val collectionId = if (bundle.containsKey("collectionId")) {
                bundle.getString("collectionId") ?: throw IllegalArgumentException("Argument \"collectionId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // enterFrom is read as a primitive int and is 1 when the key is absent. For example, a
            // Bundle holding only albumName = "A" yields ("A", "", "", 1, "").
            val enterFrom = if (bundle.containsKey("enterFrom")) bundle.getInt("enterFrom") else 1
            val repoKey = if (bundle.containsKey("repoKey")) {
                bundle.getString("repoKey") ?: throw IllegalArgumentException("Argument \"repoKey\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return AlbumDialogFragmentArgs(albumName, source, collectionId, enterFrom, repoKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AlbumDialogFragmentArgs {
            // Applies the same key, default and null rules as fromBundle, but reads from a
            // SavedStateHandle, such as a ViewModel's.
            val albumName = if (savedStateHandle.contains("albumName")) {
                savedStateHandle.get<String>("albumName")
                    ?: throw IllegalArgumentException("Argument \"albumName\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"albumName\" is missing and does not have an android:defaultValue")
            }
            val source = if (savedStateHandle.contains("source")) {
                savedStateHandle.get<String>("source")
                    ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
            } else {
                ""
            }
            val collectionId = if (savedStateHandle.contains("collectionId")) {
                savedStateHandle.get<String>("collectionId")
                    ?: throw IllegalArgumentException("Argument \"collectionId\" is marked as non-null but was passed a null value")
            } else {
                ""
            }
            // Here the Int comes back boxed, so a stored null reaches the elvis and throws, while
            // a missing key still gives 1.
            val enterFrom = if (savedStateHandle.contains("enterFrom")) {
                savedStateHandle.get<Int>("enterFrom")
                    ?: throw IllegalArgumentException("Argument \"enterFrom\" of type integer does not support null values")
            } else {
                1
            }
            val repoKey = if (savedStateHandle.contains("repoKey")) {
                savedStateHandle.get<String>("repoKey")
                    ?: throw IllegalArgumentException("Argument \"repoKey\" is marked as non-null but was passed a null value")
            } else {
                ""
            }
            return AlbumDialogFragmentArgs(albumName, source, collectionId, enterFrom, repoKey)
        }
    }
}
