/*
 * Routes a loader builder to the loader registered for its container strategy's type and returns
 * that loader's handler. The map is empty until registerDefaultContainerLoader runs, so a dispatch
 * before that logs an error and returns null.
 */
package com.bytedance.ies.android.rifle.container.loader

import com.bytedance.ies.android.rifle.container.ContainerType
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.utils.RifleLogger

object RifleContainerLoaderDispatcher {

    /**
     * One loader instance per type, shared by every dispatch; access is not synchronized.
     */
    private val containerLoaderMap: MutableMap<ContainerType, IRifleContainerLoader> = mutableMapOf()

    fun dispatch(rifleLoaderBuilder: RifleLoaderBuilder): IRifleContainerHandler? {
        val containerType = rifleLoaderBuilder.containerStrategy.type
        val containerLoader = containerLoaderMap[containerType]
        return if (containerLoader == null) {
            RifleLogger.e("ContainerLoaderDispatcher", "load dispatch failed for containerType:$containerType uri is ${rifleLoaderBuilder.url}")
            null
        } else {
            containerLoader.load(rifleLoaderBuilder)
        }
    }

    /**
     * Running this again replaces each entry with new loader instances; the fragment and view
     * caches live in companion objects and so persist.
     */
    fun registerDefaultContainerLoader() {
        containerLoaderMap[ContainerType.VIEW_BY_DYNAMIC_ADD] = RifleContainerViewByDynamicAddLoader()
        containerLoaderMap[ContainerType.VIEW_BY_STUB_INFLATE] = RifleContainerViewByStubInflateLoader()
        containerLoaderMap[ContainerType.VIEW_BY_STUB_INFLATED_HASH_CODE] = RifleContainerViewByInflateHashCodeLoader()
        containerLoaderMap[ContainerType.FRAGMENT] = RifleContainerFragmentLoader()
        containerLoaderMap[ContainerType.ACTIVITY] = RifleContainerActivityLoader()
    }
}
