/*
 * Keeps a process-wide pool of repos keyed by string, in registration order, so the same key can
 * reuse a repo. Callers either register a repo directly or tie it to a LifecycleOwner. In the
 * second case a LifecycleAware observer removes the entry once the owner is destroyed. It keeps
 * the entry when that destroy comes from a configuration change of an AppCompatActivity or of a
 * Fragment's activity. Every unregister also disposes a DefaultRepo and drops the media list
 * stored under the same key in PlayCore.
 */
package com.bytedance.auto.lite20.uishell.play.repository

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.util.Util
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.play.core.PlayCore

object RepoPool {
    const val TAG = "RepoPool"
    private val map = LinkedHashMap<String, IRepo>()

    //某个key的repo是否存在，用于标记某个repo，使用同样的key可复用某个repo
    fun hasRepo(name: String): Boolean {
        return getRepoByName(name) != null
    }

    fun getRepoByName(name: String): IRepo? {
        return map[name]
    }

    /**
     * Built with toList, so callers get a snapshot copy that later registrations or removals do
     * not change.
     */
    internal val currentRepos: List<IRepo>
        get() = map.values.toList()

    /**
     * Overwrites any repo already under this key and returns the previous one, or null if the key
     * was new; the replaced repo is not disposed here.
     */
    fun register(key: String, repo: IRepo): IRepo? {
        return map.put(key, repo)
    }

    /**
     * Must be called on the main thread, which is asserted. An owner that is already DESTROYED
     * sends no further events, so the repo is not added at all rather than left in the pool for
     * good.
     */
    fun register(key: String, repo: IRepo, lifecycleOwner: LifecycleOwner) {
        Util.assertMainThread()
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        register(key, repo)
        lifecycleOwner.lifecycle.addObserver(LifecycleAware(key))
    }

    fun unregister(key: String) {
        if (map.containsKey(key)) {
            val originValue = map[key]
            if (originValue is DefaultRepo) {
                originValue.dispose()
            }
            map.remove(key)
        }
        // Runs even when the key was not in the pool, so the media list for that key is always
        // cleared.
        PlayCore.mediaListMgr.removeMediaList(key)
    }

    private class LifecycleAware(val key: String) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                // When the activity is being recreated for a configuration change, the entry stays
                // in the pool across the recreation.
                if (source is Fragment) {
                    val isChangingConfigurations =
                        source.activity?.isChangingConfigurations == true
                    LogUtils.d(TAG, "fragment source $source isChangingConfigurations $isChangingConfigurations ")
                    if (!isChangingConfigurations) {
                        unregister(source)
                    }
                } else if (source is AppCompatActivity) {
                    LogUtils.d(TAG, "isChangingConfigurations  ${source.isChangingConfigurations}")
                    if (!source.isChangingConfigurations) {
                        unregister(source)
                    }
                } else {
                    unregister(source)
                }
            }
        }

        private fun unregister(source: LifecycleOwner) {
            LogUtils.d(TAG, "source $source remove key $key")
            RepoPool.unregister(key)
            // Detaching the observer means a later event cannot unregister the key a second time.
            source.lifecycle.removeObserver(this)
        }
    }
}
