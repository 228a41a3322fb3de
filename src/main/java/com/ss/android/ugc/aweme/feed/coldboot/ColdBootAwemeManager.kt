/*
 * Keeps a small on-disk cache of feed videos for cold start. Callers fill AWEME_LIST and report
 * played ids through recordAlreadyPlayedAweme. saveAwemeListAsync then runs SaveCacheTask on a
 * background executor. That task drops watched items, keeps only heavily liked and commented ones,
 * and passes the first COLD_BOOT_CACHE_SIZE of them to SaveCacheAction, which serializes them into
 * the cache file. Both lists are copy-on-write because they are read on that background thread
 * while other code may change them.
 */
package com.ss.android.ugc.aweme.feed.coldboot

import com.bytedance.common.utility.Logger
import com.bytedance.services.apm.api.EnsureManager
import com.ixvonia.CommonExecutors
import com.ss.android.ugc.aweme.app.SharePrefCache
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 冷启动时缓存aweme
 *
 */
object ColdBootAwemeManager {
  const val TAG = "ColdBootAwemeManager"

  /**
   * This is also the exact number of matches a save needs; fewer matches mean nothing is written.
   */
  const val COLD_BOOT_CACHE_SIZE = 3

  @JvmField
  val CACHE_FILE_PATH: String

  @JvmField
  val AWEME_LIST : CopyOnWriteArrayList<Aweme> = CopyOnWriteArrayList()

  val WATCHED_AWEME_ID_LIST: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()

  /**
   * Needs at least 100000 diggs and at least 10000 comments; both bounds are inclusive.
   */
  private val HighQualityPredicate: (Aweme) -> Boolean = {aweme ->
    aweme.statistics.diggCount >= 100000 && aweme.statistics.comemntCount >= 10000
  }

  private val HasWatchedPredicate: (Aweme) -> Boolean = {aweme ->
    WATCHED_AWEME_ID_LIST.contains(aweme.aid)
  }

  var initialized = false

  private val HasWatchedMapper: (Aweme) -> Boolean = { aweme ->
    HasWatchedPredicate(aweme)
  }
  private val HighQualityMapper: (Aweme) -> Boolean = {aweme ->
    HighQualityPredicate(aweme)
  }

  private val SaveCacheAction: (List<Aweme>) -> Unit = { awemeList ->
    Logger.i(TAG, "video cache saved")
    val oos = ObjectOutputStream(FileOutputStream(CACHE_FILE_PATH))
    try {
      oos.writeObject(awemeList)
      // The timestamp is stored only after writeObject returns without throwing.
      SharePrefCache.inst().coldBootCacheTimestamp.value = System.currentTimeMillis()
    } catch (e: Exception) {
      EnsureManager.ensureNotReachHere(e)
    } finally {
      oos.close()
    }
  }

  @JvmStatic
  fun isColdBootCacheFull(): Boolean {
    return AWEME_LIST.size >= COLD_BOOT_CACHE_SIZE
  }

  @JvmStatic
  fun saveAwemeListAsync() {
    CommonExecutors.submit(
        SaveCacheTask
    )
  }

  @JvmStatic
  fun recordAlreadyPlayedAweme(awemeId: String) {
    Logger.i(TAG, "recordAlreadyPlayedAweme : $awemeId")
    // addIfAbsent keeps each id once, however often a video replays.
    WATCHED_AWEME_ID_LIST.addIfAbsent(awemeId)
  }

  init {
    val application = AwemeApplication.getApplication()
    // Runs once when the object is first accessed, so the path is set before any save.
    CACHE_FILE_PATH = application.cacheDir.absolutePath + "/cold_boot_cache.txt"
    Logger.i(TAG, "CACHE FILE PATH: $CACHE_FILE_PATH")
    initialized = true
  }

  private val SaveCacheTask: () -> Unit = {
    val startTime = System.currentTimeMillis()
    Logger.i(TAG, "begin save aweme list to disk : " + startTime)
    Logger.i(TAG,"AWEME_LIST.size : ${AWEME_LIST.size}, WATCHED_AWEME_ID_LIST.size : ${WATCHED_AWEME_ID_LIST.size}")
    AWEME_LIST
        .asSequence()
        .filterNot(HasWatchedMapper)
        .filter (HighQualityMapper)
        .take (COLD_BOOT_CACHE_SIZE)
        .toList()
        .also {
          Logger.i(TAG, "filter cache list size: ${it.size}")
          if (it.size == COLD_BOOT_CACHE_SIZE) {
            SaveCacheAction(it)
          }
        }
    val costTime = System.currentTimeMillis() - startTime
    Logger.i(TAG, "save aweme list cost: " + costTime)
  }
}
