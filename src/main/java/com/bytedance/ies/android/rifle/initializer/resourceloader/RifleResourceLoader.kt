package com.bytedance.ies.android.rifle.initializer.resourceloader

import android.app.Application
import android.net.Uri
import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IResourceLoadStrategy
import com.bytedance.ies.bullet.core.distribution.IResourceLoader
import java.io.File
import java.io.FileNotFoundException

/** A resource loader that reads offline packages through the host's load strategy. */
interface IRifleResourceLoader : IResourceLoader {
    /** Where the offline packages are (the host's load depend), or null without one. */
    val offlineConfig: IResourceLoadDepend?

    val resourceLoadStrategy: IResourceLoadStrategy?
}

/**
 * Rifle's resource loader: the host's global strategy and depend (set at init) find a resource's
 * offline copy. Without them nothing is offline, and pages load from the network.
 */
class RifleDefaultResourceLoader(private val application: Application) : IRifleResourceLoader {
    override val offlineConfig: IResourceLoadDepend?
        get() = globalResourceDepend

    override val resourceLoadStrategy: IResourceLoadStrategy?
        get() = Companion.resourceLoadStrategy

    /** Asks the strategy to update the offline packages of the depend's channels first. */
    fun updateHighPriority() {
        val depend = offlineConfig ?: return
        resourceLoadStrategy?.updateHighPriority(depend, depend.offlineHostPrefix)
    }

    override fun checkResourceByChannel(channel: String): Boolean {
        val depend = offlineConfig ?: return false
        return resourceLoadStrategy?.checkExist(depend, channel) == true
    }

    override fun shouldLoadResourceByFileSync(uri: Uri): File {
        val depend = offlineConfig ?: throw FileNotFoundException("no offline config for $uri")
        val path = resourceLoadStrategy?.getOfflineResPath(depend, uri.toString())
            ?: throw FileNotFoundException("no offline copy of $uri")
        return File(path).takeIf { it.exists() } ?: throw FileNotFoundException(path)
    }

    companion object {
        var resourceLoadStrategy: IResourceLoadStrategy? = null

        var globalResourceDepend: IResourceLoadDepend? = null
    }
}
