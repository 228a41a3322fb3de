package com.bytedance.ies.android.rifle.container.loader

import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder

/** Loads a page into one kind of container. */
interface IRifleContainerLoader {
    fun load(rifleLoaderBuilder: RifleLoaderBuilder): IRifleContainerHandler?
}

/** Told when a container view is released. */
interface IContainerViewReleaseCallback {
    fun onRelease()
}
