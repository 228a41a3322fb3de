/*
 * Gives each androidx LifecycleOwner its own Glide RequestManager, kept in a static map and driven
 * by that owner's Lifecycle. with creates the manager on the first call for an owner and wraps its
 * Lifecycle in KLifecycle. KLifecycle forwards start, stop and destroy to Glide's listeners. On
 * destroy it also removes the owner's map entry, so a later call builds a fresh manager.
 */
package com.bytedance.auto.lite.base

import android.content.Context
import android.util.ArrayMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bumptech.glide.util.Util
import java.util.Collections
import java.util.WeakHashMap

// Glide request managers bound to androidx lifecycle owners, one per owner
class KGlide {
    companion object {
        /**
         * Entries leave only through KLifecycle's onDestroy, so a live owner keeps its manager
         * until it is destroyed.
         */
        private val lifecycleMap = ArrayMap<LifecycleOwner, RequestManager>()

        /**
         * Returns null if with was never called for this owner or the owner has since been
         * destroyed.
         */
        fun find(lifecycleOwner: LifecycleOwner): RequestManager? {
            return lifecycleMap.get(lifecycleOwner)
        }

        fun with(fragment: Fragment): RequestManager {
            // Keys on the fragment's view lifecycle, so requests follow the view rather than the
            // fragment. This throws if the fragment is detached or has no view.
            return with(fragment.requireContext(), fragment.viewLifecycleOwner)
        }

        fun with(context: Context, lifecycleOwner: LifecycleOwner): RequestManager {
            Util.assertMainThread()
            // An owner that is already destroyed would never send onDestroy, so its map entry
            // would never be removed.
            check(lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                "View is already RECYCLED and lifecycleOwner is $lifecycleOwner."
            }
            if (lifecycleMap.get(lifecycleOwner) == null) {
                // The manager is given the application context, so it holds no reference to an
                // activity.
                val applicationContext: Context = context.applicationContext
                lifecycleMap.put(
                    lifecycleOwner, RequestManager(
                        Glide.get(applicationContext),
                        KLifecycle(lifecycleOwner.lifecycle),
                        KEmptyRequestManagerTreeNode(), applicationContext
                    )
                )
            }
            return lifecycleMap.get(lifecycleOwner)!!
        }
    }

    internal class KLifecycle(private val lifecycle: Lifecycle) : com.bumptech.glide.manager.Lifecycle {
        /**
         * Weak keys let listeners that Glide no longer references be collected even without
         * removeListener.
         */
        private val lifecycleListeners: MutableSet<LifecycleListener> = Collections.newSetFromMap(WeakHashMap())
        private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Iterates over a snapshot because listeners may remove themselves while they are
                // being called.
                val snapshot = Util.getSnapshot(lifecycleListeners)
                val iterator: Iterator<*> = snapshot.iterator()
                while (iterator.hasNext()) {
                    val listener: LifecycleListener = iterator.next() as LifecycleListener
                    listener.onDestroy()
                }
                lifecycleMap.remove(owner)
                lifecycleListeners.clear()
                lifecycle.removeObserver(this)
            }

            override fun onStart(owner: LifecycleOwner) {
                val snapshot = Util.getSnapshot(lifecycleListeners)
                val iterator: Iterator<*> = snapshot.iterator()
                while (iterator.hasNext()) {
                    val listener: LifecycleListener = iterator.next() as LifecycleListener
                    listener.onStart()
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                val snapshot = Util.getSnapshot(lifecycleListeners)
                val iterator: Iterator<*> = snapshot.iterator()
                while (iterator.hasNext()) {
                    val listener: LifecycleListener = iterator.next() as LifecycleListener
                    listener.onStop()
                }
            }
        }

        init {
            lifecycle.addObserver(lifecycleObserver)
        }

        /**
         * A new listener is told the current state at once. A destroyed lifecycle gives onDestroy,
         * and STARTED or RESUMED gives onStart. Anything lower, for example CREATED, gives onStop.
         */
        override fun addListener(listener: LifecycleListener) {
            lifecycleListeners.add(listener)
            val state = lifecycle.currentState
            if (state === Lifecycle.State.DESTROYED) {
                listener.onDestroy()
            } else if (state.compareTo(Lifecycle.State.STARTED) >= 0) {
                listener.onStart()
            } else {
                listener.onStop()
            }
        }

        override fun removeListener(listener: LifecycleListener) {
            lifecycleListeners.remove(listener)
        }
    }

    internal class KEmptyRequestManagerTreeNode : RequestManagerTreeNode {
        override fun getDescendants(): Set<RequestManager> = emptySet()
    }
}
