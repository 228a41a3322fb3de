package com.bytedance.ies.android.rifle.loader

/** Control of a loaded container. */
interface IRifleContainerHandler {
    /** The id of the container's current page (null before it loaded). */
    val containerId: String?

    fun loadNewUrl(urlPathWithQuery: String)

    fun onEvent(method: String, params: Any?)

    fun reload()
}

/** Control of a container fragment, which may load later than it was made. */
interface IRifleContainerFragmentHandler : IRifleContainerHandler {
    fun load()
}

/** The packages built into Rifle that a load may depend on. */
enum class BuiltPackageBundleType { AD, SHOPPING }
