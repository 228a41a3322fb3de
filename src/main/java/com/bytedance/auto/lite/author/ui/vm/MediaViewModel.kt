/*
 * Holds, per media type (0 normal video, 1 short video, 2 audio), a LiveData of ContentHolder
 * states and an optional AuthorBaseRepo. The on* callbacks wrap the refresh flag, a status code
 * and the media type into a ContentHolder and post it to that type's LiveData. Repos are attached
 * with setRepoTo, looked up with whichRepo and cleared together by resetRepo, while markScroll
 * keeps the last list position per type.
 */
package com.bytedance.auto.lite.author.ui.vm

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.author.business.AuthorBaseRepo
import com.bytedance.auto.lite.author.data.ContentHolder
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite20.uishell.data.FeedItemModel

class MediaViewModel : BaseViewModel() {

  val shortVideoLiveData = MutableLiveData<ContentHolder>()

  var shortRepo: AuthorBaseRepo? = null

  var videoRepo: AuthorBaseRepo? = null

  val videoLiveData = MutableLiveData<ContentHolder>()

  val audioLiveData = MutableLiveData<ContentHolder>()

  var audioRepo: AuthorBaseRepo? = null

  /**
   * Keyed by media type, each value is the (position, offset) pair from markScroll, and a later
   * call for the same type replaces the earlier pair.
   */
  val scrolls: MutableMap<Int, Pair<Int, Int>> = ArrayMap()

  companion object {
    const val ERROR_CODE = -1
    const val EMPTY_CODE = 0
    const val CONTENT_CODE = 1
    const val NO_MORE_CODE = 2
    const val VIDEO_NORMAL = 0
    const val VIDEO_SHORT = 1
  }

  var userID: Long = 0

  /**
   * postValue hands the holder to the main thread, so these callbacks may be called from any
   * thread, and an unknown mediaType throws from whichContent.
   */
  fun onError(refresh: Boolean, mediaType: Int) {
    whichContent(mediaType)?.postValue(ContentHolder(refresh, ERROR_CODE, mediaType))
  }

  fun onEmpty(refresh: Boolean, mediaType: Int) {
    whichContent(mediaType)?.postValue(ContentHolder(refresh, EMPTY_CODE, mediaType))
  }

  fun onContent(refresh: Boolean, mediaType: Int, list: List<FeedItemModel>) {
    whichContent(mediaType)?.postValue(ContentHolder(refresh, CONTENT_CODE, mediaType))
  }

  fun onNoMore(refresh: Boolean, mediaType: Int) {
    whichContent(mediaType)?.postValue(ContentHolder(refresh, NO_MORE_CODE, mediaType))
  }

  // Media type 2 is audio.
  private val whichContent: (Int) -> MutableLiveData<ContentHolder>? = {
    when (it) {
      VIDEO_NORMAL -> videoLiveData
      VIDEO_SHORT -> shortVideoLiveData
      2 -> audioLiveData
      else -> throw IllegalArgumentException("bad given mediaType , need check why")
    }
  }

  val whichRepo: (Int) -> AuthorBaseRepo? = {
    when (it) {
      VIDEO_NORMAL -> videoRepo
      VIDEO_SHORT -> shortRepo
      2 -> audioRepo
      else -> throw IllegalArgumentException("bad given mediaType, need check why")
    }
  }

  fun markScroll(mediaType: Int, position: Int, offset: Int) {
    scrolls[mediaType] = Pair(position, offset)
  }

  /**
   * Unlike whichRepo, an unknown media type is silently ignored here instead of throwing.
   */
  fun setRepoTo(repo: AuthorBaseRepo, mediaType: Int) {
    when (mediaType) {
      VIDEO_NORMAL -> videoRepo = repo
      VIDEO_SHORT -> shortRepo = repo
      2 -> audioRepo = repo
    }
  }

  fun resetRepo() {
    videoRepo = null
    shortRepo = null
    audioRepo = null
  }
}
