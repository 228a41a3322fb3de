/*
 * Opens a page in RifleContainerActivity. It registers an activity monitor session, builds an
 * intent carrying the transformed url and the builder's extras, passes the builder and strategy to
 * the activity through static fields, and starts it. The returned handler reuses that intent to
 * open new urls. It sends events as broadcasts through RifleEventCenter instead of to one
 * container.
 */
package com.bytedance.ies.android.rifle.container.loader

import android.app.Activity
import android.content.Intent
import com.bytedance.ies.android.rifle.container.ContainerActivityStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerActivity
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.monitor.RifleMonitorSession
import com.bytedance.ies.android.rifle.utils.RifleLoaderUtils
import com.bytedance.ies.android.rifle.utils.RifleEventCenter
import com.bytedance.ies.android.rifle.initializer.bridge.BroadCastEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.EventType

/** Loads the page in a screen of its own (RifleContainerActivity). */
class RifleContainerActivityLoader : IRifleContainerLoader {
    override fun load(rifleLoaderBuilder: RifleLoaderBuilder): IRifleContainerHandler? {
        // Fails with ClassCastException for any strategy that is not a ContainerActivityStrategy.
        val strategy = rifleLoaderBuilder.containerStrategy as ContainerActivityStrategy
        rifleLoaderBuilder.contextProviderFactory.registerHolder(
            RifleMonitorSession::class.java,
            RifleMonitorSession.newActivitySession(rifleLoaderBuilder.url, rifleLoaderBuilder.monitorScene)
        )
        val context = strategy.context
        val intent = Intent(context, RifleContainerActivity::class.java)
            .setData(RifleLoaderUtils.transformUri(rifleLoaderBuilder.url, rifleLoaderBuilder, context))
        rifleLoaderBuilder.params?.let { intent.putExtras(it) }
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The screen reads these in onCreate and clears them.
        RifleContainerActivity.rifleLoaderBuilder = rifleLoaderBuilder
        RifleContainerActivity.containerActivityStrategy = strategy
        context.startActivity(intent)
        return object : IRifleContainerHandler {
            override val containerId: String? = null

            override fun loadNewUrl(urlPathWithQuery: String) {
                // The static fields are set again before each start, because the screen clears
                // them after reading.
                RifleContainerActivity.rifleLoaderBuilder = rifleLoaderBuilder
                RifleContainerActivity.containerActivityStrategy = strategy
                // Copies the first intent, keeping its extras and flags, and swaps only the data
                // url.
                context.startActivity(Intent(intent).setData(RifleLoaderUtils.transformUri(urlPathWithQuery, rifleLoaderBuilder, context)))
            }

            override fun onEvent(method: String, params: Any?) {
                RifleEventCenter.instance.dispatchEvent(EventType.BROADCAST, BroadCastEventMsg(method, params))
            }

            // Reload starts another screen with the builder's original url, not the last url
            // passed to loadNewUrl.
            override fun reload() = loadNewUrl(rifleLoaderBuilder.url)
        }
    }
}
