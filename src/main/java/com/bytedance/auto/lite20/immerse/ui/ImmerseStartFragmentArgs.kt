/*
 * Holds the start screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle, using fixed snake_case keys. Each field has a default that both readers apply
 * when its key is absent. Because toBundle writes all fourteen keys, a round trip through
 * fromBundle yields an equal object. A key that is present but holds null keeps null for the
 * nullable strings. The non-null media type rejects such a null with an IllegalArgumentException,
 * and on the SavedStateHandle path the booleans and ints do too.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * These defaults match what the readers supply for missing keys: empty strings, false, -1 for
 * playIndex and startPosition, and "audio" for mediaType. mediaType is the only string that cannot
 * be null.
 */
data class ImmerseStartFragmentArgs(
  val hasTab: Boolean = false,
  val fromCategory: String? = "",
  val category: String? = "",
  val listName: String? = "",
  val enterFromPage: String? = "",
  val repoKey: String? = "",
  val playIndex: Int = -1,
  val itemId: String? = "",
  val appendFeed: Boolean = false,
  val source: String? = "",
  val isAlbum: Boolean = false,
  val mediaType: String = "audio",
  val startPosition: Int = -1,
  val extras: String? = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("has_tab", this.hasTab)
    result.putString("from_category", this.fromCategory)
    result.putString("category", this.category)
    result.putString("list_name", this.listName)
    result.putString("enter_from_page", this.enterFromPage)
    result.putString("repo_key", this.repoKey)
    result.putInt("play_index", this.playIndex)
    result.putString("item_id", this.itemId)
    result.putBoolean("append_feed", this.appendFeed)
    result.putString("source", this.source)
    result.putBoolean("is_album", this.isAlbum)
    result.putString("media_type", this.mediaType)
    result.putInt("start_position", this.startPosition)
    result.putString("extras", this.extras)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImmerseStartFragmentArgs {
      bundle.setClassLoader(ImmerseStartFragmentArgs::class.java.classLoader)
      val __hasTab : Boolean
      if (bundle.containsKey("has_tab")) {
        __hasTab = bundle.getBoolean("has_tab")
      } else {
        __hasTab = false
      }
      val __fromCategory : String?
      if (bundle.containsKey("from_category")) {
        __fromCategory = bundle.getString("from_category")
      } else {
        __fromCategory = ""
      }
      val __category : String?
      if (bundle.containsKey("category")) {
        __category = bundle.getString("category")
      } else {
        __category = ""
      }
      val __listName : String?
      if (bundle.containsKey("list_name")) {
        __listName = bundle.getString("list_name")
      } else {
        __listName = ""
      }
      val __enterFromPage : String?
      if (bundle.containsKey("enter_from_page")) {
        __enterFromPage = bundle.getString("enter_from_page")
      } else {
        __enterFromPage = ""
      }
      val __repoKey : String?
      if (bundle.containsKey("repo_key")) {
        __repoKey = bundle.getString("repo_key")
      } else {
        __repoKey = ""
      }
      // This value comes from the play_index key and is passed as playIndex, whatever the local is
      // called.
      val __startIndex : Int
      if (bundle.containsKey("play_index")) {
        __startIndex = bundle.getInt("play_index")
      } else {
        __startIndex = -1
      }
      val __itemId : String?
      if (bundle.containsKey("item_id")) {
        __itemId = bundle.getString("item_id")
      } else {
        __itemId = ""
      }
      val __appendFeed : Boolean
      if (bundle.containsKey("append_feed")) {
        __appendFeed = bundle.getBoolean("append_feed")
      } else {
        __appendFeed = false
      }
      val __source : String?
      if (bundle.containsKey("source")) {
        __source = bundle.getString("source")
      } else {
        __source = ""
      }
      val __isAlbum : Boolean
      if (bundle.containsKey("is_album")) {
        __isAlbum = bundle.getBoolean("is_album")
      } else {
        __isAlbum = false
      }
      val __mediaType : String?
      if (bundle.containsKey("media_type")) {
        __mediaType = bundle.getString("media_type")
        // media_type is the only non-nullable string, so a present null fails here instead of
        // reaching the constructor. All the other strings let null through.
        if (__mediaType == null) {
          throw IllegalArgumentException("Argument \"media_type\" is marked as non-null but was passed a null value.")
        }
      } else {
        __mediaType = "audio"
      }
      val __startPosition : Int
      if (bundle.containsKey("start_position")) {
        __startPosition = bundle.getInt("start_position")
      } else {
        __startPosition = -1
      }
      val __extras : String?
      if (bundle.containsKey("extras")) {
        __extras = bundle.getString("extras")
      } else {
        __extras = ""
      }
      // The arguments are positional and must follow the constructor's order. Swapping two values
      // of the same type, such as the Ints, would compile and silently assign them to the wrong
      // fields.
      return ImmerseStartFragmentArgs(__hasTab, __fromCategory, __category, __listName, __enterFromPage, __repoKey, __startIndex, __itemId, __appendFeed, __source, __isAlbum, __mediaType, __startPosition, __extras)
    }


    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ImmerseStartFragmentArgs {
      val __hasTab : Boolean?
      if (savedStateHandle.contains("has_tab")) {
        __hasTab = savedStateHandle["has_tab"]
        // A stored null cannot become a primitive, so it is rejected here. Past this check,
        // __hasTab is smart-cast to non-null for the constructor call.
        if (__hasTab == null) {
          throw IllegalArgumentException("Argument \"has_tab\" of type boolean does not support null values")
        }
      } else {
        __hasTab = false
      }
      val __fromCategory : String?
      if (savedStateHandle.contains("from_category")) {
        __fromCategory = savedStateHandle["from_category"]
      } else {
        __fromCategory = ""
      }
      val __category : String?
      if (savedStateHandle.contains("category")) {
        __category = savedStateHandle["category"]
      } else {
        __category = ""
      }
      val __listName : String?
      if (savedStateHandle.contains("list_name")) {
        __listName = savedStateHandle["list_name"]
      } else {
        __listName = ""
      }
      val __enterFromPage : String?
      if (savedStateHandle.contains("enter_from_page")) {
        __enterFromPage = savedStateHandle["enter_from_page"]
      } else {
        __enterFromPage = ""
      }
      val __repoKey : String?
      if (savedStateHandle.contains("repo_key")) {
        __repoKey = savedStateHandle["repo_key"]
      } else {
        __repoKey = ""
      }
      val __startIndex : Int?
      if (savedStateHandle.contains("play_index")) {
        // For example, a handle holding play_index = 3 gives playIndex 3, a handle without
        // play_index gives -1, and a handle holding null throws.
        __startIndex = savedStateHandle["play_index"]
        if (__startIndex == null) {
          throw IllegalArgumentException("Argument \"play_index\" of type integer does not support null values")
        }
      } else {
        __startIndex = -1
      }
      val __itemId : String?
      if (savedStateHandle.contains("item_id")) {
        __itemId = savedStateHandle["item_id"]
      } else {
        __itemId = ""
      }
      val __appendFeed : Boolean?
      if (savedStateHandle.contains("append_feed")) {
        __appendFeed = savedStateHandle["append_feed"]
        if (__appendFeed == null) {
          throw IllegalArgumentException("Argument \"append_feed\" of type boolean does not support null values")
        }
      } else {
        __appendFeed = false
      }
      val __source : String?
      if (savedStateHandle.contains("source")) {
        __source = savedStateHandle["source"]
      } else {
        __source = ""
      }
      val __isAlbum : Boolean?
      if (savedStateHandle.contains("is_album")) {
        __isAlbum = savedStateHandle["is_album"]
        if (__isAlbum == null) {
          throw IllegalArgumentException("Argument \"is_album\" of type boolean does not support null values")
        }
      } else {
        __isAlbum = false
      }
      val __mediaType : String?
      if (savedStateHandle.contains("media_type")) {
        __mediaType = savedStateHandle["media_type"]
        if (__mediaType == null) {
          throw IllegalArgumentException("Argument \"media_type\" is marked as non-null but was passed a null value")
        }
      } else {
        __mediaType = "audio"
      }
      val __startPosition : Int?
      if (savedStateHandle.contains("start_position")) {
        __startPosition = savedStateHandle["start_position"]
        if (__startPosition == null) {
          throw IllegalArgumentException("Argument \"start_position\" of type integer does not support null values")
        }
      } else {
        __startPosition = -1
      }
      val __extras : String?
      if (savedStateHandle.contains("extras")) {
        __extras = savedStateHandle["extras"]
      } else {
        __extras = ""
      }
      // Uses the same positional order as fromBundle, so any reordering of constructor parameters
      // must be made in both places.
      return ImmerseStartFragmentArgs(__hasTab, __fromCategory, __category, __listName, __enterFromPage, __repoKey, __startIndex, __itemId, __appendFeed, __source, __isAlbum, __mediaType, __startPosition, __extras)
    }
  }
}
