/*
 * Base fragment for the car screens. It resets the inherited active flag after a pause and calls
 * the overridable clearCache hook once its view is destroyed.
 */
package com.ss.android.ugc.aweme.carplay.main.fragment

import com.ss.android.ugc.aweme.base.fragment.AwemeBaseFragment

/**
 * carplay fragment的基类
 */
open class CarPlayBaseFragment : AwemeBaseFragment() {
    override fun onPause() {
        super.onPause()
        mStatusActive = false
    }

    open fun clearCache() {
        cache?.clear()
    }

    private var cache: HashMap<*, *>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
