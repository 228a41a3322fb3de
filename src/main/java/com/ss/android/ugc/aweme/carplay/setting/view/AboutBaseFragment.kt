/*
 * Shared base for the about screens. It keeps a lazily built id-to-view map that is emptied in
 * onDestroyView. It also provides the back-stack clearing that both the list and its sub-screens
 * use to close stacked children. Subclasses override getCachedView and clearViewCache with their
 * own maps, and onDestroyView here reaches those overrides through normal dispatch.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.common.utility.Logger
import com.bytedance.services.apm.api.EnsureManager
import com.ss.android.ugc.aweme.base.fragment.AwemeBaseFragment

/**
 * Base class for About fragment.
 */
open class AboutBaseFragment : AwemeBaseFragment() {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Pops the provided fragment manager's backstack once per attached fragment.
     */
    protected fun clearBackStack(fm: FragmentManager?) {
        fm?.let {
            // A null fragment list ends the call, and an empty one pops nothing.
            val fragments = it.fragments ?: return@let

            Logger.i(TAG, "fragment size is " + it.fragments)
            try {
                // Resets the saved-state flag through reflection before popping.
                val fmClazz =
                    fragmentManager?.javaClass
                // getMethod sees only public methods, so if the manager class does not expose this
                // one, the exception is reported and popping still goes ahead.
                val noteStateMethod =
                    fmClazz?.getMethod("noteStateNotSaved")
                        noteStateMethod?.isAccessible = true
                        noteStateMethod?.invoke(fragmentManager)
            } catch (e: Exception) {
                EnsureManager.ensureNotReachHere(e, "popBackStackImmediate fix operation error")
            }

            // Each pop is tried on its own, so one failing pop is reported without stopping the
            // rest. When there are fewer back-stack entries than fragments, the extra pops find
            // nothing to pop.
            for (f in fragments) {
                try {
                    it.popBackStackImmediate()
                } catch (e: Exception) {
                    EnsureManager.ensureNotReachHere(e, "popBackStackImmediate error")
                }
            }
        }
    }

    /**
     * Clear the given fragment's child fragments, or finish the activity when there is none.
     */
    fun clearChildFragments(fragment: Fragment?) {
        if (fragment == null) {
            activity?.finish()
        } else {
            clearBackStack(fragment.childFragmentManager)
        }
    }

    open fun getCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var generated = cache[id]
        if (generated == null) {
            generated = getView()?.findViewById(id) ?: return null
            cache[id] = generated
        }
        return generated
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }
    companion object {
        const val TAG = "AboutFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
