/*
 * A process-wide, lazily created registry that maps int hash codes to weakly held container views.
 * The stub loader adds views, the hash-code loader reads them, and both loaders' release callbacks
 * remove them. Every access locks on the map, so add, get and remove can be called from different
 * threads.
 */
package com.bytedance.ies.android.rifle.container.loader

import android.util.SparseArray
import com.bytedance.ies.android.rifle.container.RifleContainerView
import java.lang.ref.WeakReference

// Caches stub-inflated container views by hash code, holding them weakly.
class ViewStubCacheManager private constructor() {

    companion object {
        @JvmStatic
        val INSTANCE by lazy {
            ViewStubCacheManager()
        }
    }

    /**
     * SparseArray maps int keys without boxing. Putting a key that already exists replaces the
     * earlier entry.
     */
    private val stubInflatedViewMap: SparseArray<WeakReference<RifleContainerView>> by lazy {
        SparseArray()
    }

    fun addStubInflatedView(viewHashCode: Int, view: RifleContainerView) {
        synchronized(stubInflatedViewMap) {
            // The weak reference lets the view be garbage-collected once nothing else holds it,
            // even if it was never removed.
            stubInflatedViewMap.put(viewHashCode, WeakReference(view))
        }
    }

    fun getStubInflatedView(viewHashCode: Int): RifleContainerView? {
        synchronized(stubInflatedViewMap) {
            val weakReference = stubInflatedViewMap.get(viewHashCode)
            // This returns null for an absent key or a collected view, and leaves a stale entry in
            // the map.
            return weakReference?.get()
        }
    }

    fun removeStubInflatedView(viewHashCode: Int) {
        synchronized(stubInflatedViewMap) {
            stubInflatedViewMap.remove(viewHashCode)
        }
    }
}
