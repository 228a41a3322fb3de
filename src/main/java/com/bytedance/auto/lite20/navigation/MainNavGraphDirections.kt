/*
 * Builds the NavDirections for the app's global navigation actions. Actions that take no arguments
 * return a plain ActionOnlyNavDirections. The others wrap their parameters in a private data class
 * whose arguments getter packs them into a Bundle under fixed string keys. The result is meant for
 * NavController.navigate, which reads actionId and arguments, so the receiving destination must
 * read back the same keys with the same value types. The private constructor leaves the companion
 * functions as the only entry point.
 */
package com.bytedance.auto.lite20.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MainNavGraphDirections private constructor() {
    companion object {
        /**
         * An ActionOnlyNavDirections carries an empty argument Bundle, so the agreement, home and
         * personal destinations receive no extras from these calls.
         */
        fun actionGlobalAgreementFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_agreement_flow)
        /**
         * The defaults repeat those of ActionGlobalAlbumFlow. For example,
         * actionGlobalAlbumFlow("a") gives enterFrom 1 and empty strings for source, collectionId
         * and repoKey.
         */
        fun actionGlobalAlbumFlow(
            albumName: String,
            source: String = "",
            collectionId: String = "",
            enterFrom: Int = 1,
            repoKey: String = ""
        ): NavDirections =
            ActionGlobalAlbumFlow(albumName, source, collectionId, enterFrom, repoKey)
        fun actionGlobalAuthorFlow(uid: String, source: String): NavDirections = ActionGlobalAuthorFlow(uid, source)
        fun actionGlobalHomeFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_home_flow)
        /**
         * Most string parameters are nullable and are passed through unchanged. A null value is
         * stored in the Bundle as a null entry rather than left out, so getString on the receiving
         * side returns null, not the empty-string default. Both playIndex and startPosition
         * default to -1.
         */
        fun actionGlobalImmerseFlow(hasTab: Boolean = false, fromCategory: String? = "",
                enterFromPage: String? = "", repoKey: String? = "", playIndex: Int =
                -1, itemId: String? = "", source: String? = "", isAlbum: Boolean = false,
                appendFeed: Boolean = false, mediaType: String = "audio", startPosition:
                Int = -1, extras: String? = ""): NavDirections = ActionGlobalImmerseFlow(hasTab,
                fromCategory, enterFromPage, repoKey, playIndex, itemId, source,
                isAlbum, appendFeed, mediaType, startPosition, extras)
        fun actionGlobalPersonalFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_personal_flow)
        fun actionGlobalPlayListFlow(enterFrom: Int = 1, repoKey: String = "", playListType:
                Int = 0): NavDirections = ActionGlobalPlayListFlow(enterFrom, repoKey,
                playListType)
        fun actionGlobalPoiDetailFlow(poiId: Long): NavDirections = ActionGlobalPoiDetailFlow(poiId)
        /**
         * Both search arguments default to empty strings, so actionGlobalSearchFlow() still sends
         * the "key" and "type" entries.
         */
        fun actionGlobalSearchFlow(key: String = "", type: String = ""): NavDirections = ActionGlobalSearchFlow(key,
                type)
        /**
         * With no arguments, this yields contentType 0 and textZoom 120, both stored as Int.
         */
        fun actionGlobalWebFlow(contentType: Int = 0, textZoom: Int = 120): NavDirections =
            ActionGlobalWebFlow(contentType, textZoom)
    }
    private data class ActionGlobalSearchFlow(
        val key: String = "",
        val type: String = ""
    ) : NavDirections {
        /**
         * actionId is declared in the class body, not in the constructor, so the generated equals
         * and hashCode compare only the argument fields.
         */
        override val actionId: Int = R.id.action_global_search_flow
        /**
         * The getter builds a new Bundle on every read, so changing a returned Bundle has no
         * effect on later reads or on this object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("key", this.key)
                result.putString("type", this.type)
                return result
            }
    }
    private data class ActionGlobalImmerseFlow(
        val hasTab: Boolean = false,
        val fromCategory: String? = "",
        val enterFromPage: String? = "",
        val repoKey: String? = "",
        val playIndex: Int = -1,
        val itemId: String? = "",
        val source: String? = "",
        val isAlbum: Boolean = false,
        val appendFeed: Boolean = false,
        val mediaType: String = "audio",
        val startPosition: Int = -1,
        val extras: String? = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_immerse_flow
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This action uses snake_case keys such as "has_tab" and "play_index", while the
                // album and play-list actions use camelCase keys. Receivers must match each
                // spelling exactly.
                result.putBoolean("has_tab", this.hasTab)
                result.putString("from_category", this.fromCategory)
                result.putString("enter_from_page", this.enterFromPage)
                result.putString("repo_key", this.repoKey)
                result.putInt("play_index", this.playIndex)
                result.putString("item_id", this.itemId)
                result.putString("source", this.source)
                result.putBoolean("is_album", this.isAlbum)
                result.putBoolean("append_feed", this.appendFeed)
                result.putString("media_type", this.mediaType)
                result.putInt("start_position", this.startPosition)
                result.putString("extras", this.extras)
                return result
            }
    }
    private data class ActionGlobalAuthorFlow(
        val uid: String,
        val source: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_author_flow
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("uid", this.uid)
                result.putString("source", this.source)
                return result
            }
    }
    private data class ActionGlobalAlbumFlow(
        val albumName: String,
        val source: String = "",
        val collectionId: String = "",
        val enterFrom: Int = 1,
        val repoKey: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_album_flow
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The album action shares the keys "source", "enterFrom" and "repoKey" with other
                // actions, but each Bundle belongs to a single navigation, so these do not
                // collide.
                result.putString("albumName", this.albumName)
                result.putString("source", this.source)
                result.putString("collectionId", this.collectionId)
                result.putInt("enterFrom", this.enterFrom)
                result.putString("repoKey", this.repoKey)
                return result
            }
    }
    private data class ActionGlobalPlayListFlow(
        val enterFrom: Int = 1,
        val repoKey: String = "",
        val playListType: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_play_list_flow
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // enterFrom defaults to 1 and playListType to 0, so actionGlobalPlayListFlow()
                // sends 1, an empty repoKey and 0.
                result.putInt("enterFrom", this.enterFrom)
                result.putString("repoKey", this.repoKey)
                result.putInt("playListType", this.playListType)
                return result
            }
    }
    private data class ActionGlobalWebFlow(
        val contentType: Int = 0,
        val textZoom: Int = 120
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_web_flow
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("contentType", this.contentType)
                result.putInt("textZoom", this.textZoom)
                return result
            }
    }
    private data class ActionGlobalPoiDetailFlow(
      val poiId: Long
    ) : NavDirections {
      override val actionId: Int = R.id.action_global_poi_detail_flow
      override val arguments: Bundle
        get() {
          val result = Bundle()
          // The id is stored with putLong, so the destination must read "poi_id" as a Long.
          // Reading it as an Int finds a type mismatch, and Bundle then returns the default value.
          result.putLong("poi_id", this.poiId)
          return result
        }
    }
}
