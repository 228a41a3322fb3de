/*
 * Gives IResourceLoadDepend implementations default offline prefix, host and root directory
 * values, plus a null loading strategy. geckoAccessKey and geckoLocalInfo stay abstract for
 * subclasses.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business

import com.bytedance.ies.android.rifle.initializer.depend.global.IResourceLoadStrategy

abstract class AbsResourceLoadDepend : IResourceLoadDepend {

    companion object {

        const val DEFAULT_ROOT_DIR = "placeholder"

        val DEFAULT_HOST_PREFIX = listOf("placeholder")

        const val DEFAULT_GECKO_HOST = "placeholder"
    }

    /**
     * Each getter returns the shared companion value, so every subclass that does not override it
     * sees the same list instance.
     */
    override val offlineHostPrefix: List<String>
        get() = DEFAULT_HOST_PREFIX

    override val geckoHost: String
        get() = DEFAULT_GECKO_HOST

    override val offlineRootDir: String
        get() = DEFAULT_ROOT_DIR

    override val resourceLoadStrategy: IResourceLoadStrategy?
        get() = null
}
