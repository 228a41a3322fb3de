/*
 * Logs every fragment lifecycle callback at debug level with the fragment's string form, so the
 * order of the attach, create, view, start, pause, save and destroy steps can be followed in the
 * log. As a single shared object it holds no state, and it only receives events from a
 * FragmentManager it has been registered with. Each override calls the superclass first and then
 * logs.
 */
package com.bytedance.auto.lite20.uishell.app

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bytedance.auto.lite.base.util.LogUtils

object FragmentLifeCycleListener : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Public constant, so the tag can be referenced outside this object.
     */
    const val TAG = "FragmentLifeCycleListener"

    /**
     * The pre callbacks fire before the fragment's own onAttach or onCreate and the plain ones
     * fire after, so each pair in the log brackets that step.
     */
    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        super.onFragmentPreAttached(fm, f, context)
        LogUtils.d(TAG, "onFragmentPreAttached:$f")
    }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        super.onFragmentAttached(fm, f, context)
        LogUtils.d(TAG, "onFragmentAttached:$f")
    }

    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentPreCreated(fm, f, savedInstanceState)
        LogUtils.d(TAG, "onFragmentPreCreated:$f")
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentCreated(fm, f, savedInstanceState)
        LogUtils.d(TAG, "onFragmentCreated:$f")
    }

    override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState)
        LogUtils.d(TAG, "onFragmentActivityCreated:$f")
    }

    /**
     * Only the fragment is logged; the created view v is not.
     */
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        LogUtils.d(TAG, "onFragmentViewCreated:$f")
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        super.onFragmentStarted(fm, f)
        LogUtils.d(TAG, "onFragmentStarted:$f")
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        LogUtils.d(TAG, "onFragmentResumed:$f")
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        LogUtils.d(TAG, "onFragmentPaused:$f")
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        super.onFragmentStopped(fm, f)
        LogUtils.d(TAG, "onFragmentStopped:$f")
    }

    /**
     * Logged when state is saved; outState is neither read nor changed here.
     */
    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        super.onFragmentSaveInstanceState(fm, f, outState)
        LogUtils.d(TAG, "onFragmentSaveInstanceState:$f")
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        LogUtils.d(TAG, "onFragmentViewDestroyed:$f")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        LogUtils.d(TAG, "onFragmentDestroyed:$f")
    }

    /**
     * Detach is the last callback for a fragment, after both its view and the fragment itself are
     * destroyed.
     */
    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        super.onFragmentDetached(fm, f)
        LogUtils.d(TAG, "onFragmentDetached:$f")
    }
}
