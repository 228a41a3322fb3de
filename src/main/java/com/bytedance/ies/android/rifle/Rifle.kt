/*
 * Public entry point that forwards setup, container loading, preloading and bridge event calls to
 * an IRifleService implementation looked up by class name. The singleton is built lazily. If the
 * implementation class is missing or cannot be built, rifleService stays null: every forwarded
 * call then does nothing, and load returns null. init first sets up host dependencies through
 * RifleHostDependManager, and then calls the service's own init if a service exists.
 */
package com.bytedance.ies.android.rifle

import com.bytedance.ies.android.rifle.container.ILoadContainerStrategy
import com.bytedance.ies.android.rifle.initializer.RifleBuilder
import com.bytedance.ies.android.rifle.initializer.bridge.EventType
import com.bytedance.ies.android.rifle.initializer.bridge.IEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.OnEventCallback
import com.bytedance.ies.android.rifle.initializer.depend.RifleHostDependManager
import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.OnUpdateListener
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.utils.RifleLogger

class Rifle private constructor() {

    /**
     * Resolved once, when the lazy instance is first read. A failure is not retried for the life
     * of that instance.
     */
    private val rifleService: IRifleService? = createRileService()

    private fun createRileService(): IRifleService? {
        RifleLogger.d(TAG, "createRileService")
        return try {
            // If the class cannot be found, the outer catch logs the error and returns null.
            val rifleServiceClass: Class<*> = Class.forName(RIFLE_SERVICE_CLASS_NAME)
            RifleLogger.d(TAG, "Class $RIFLE_SERVICE_CLASS_NAME is not null")
            return try {
                val declaredConstructor = rifleServiceClass.getDeclaredConstructor()
                // The no-argument constructor may be non-public, so access is forced before
                // newInstance. A failed cast to IRifleService is caught and logged by the inner
                // handler.
                declaredConstructor.isAccessible = true
                declaredConstructor.newInstance() as IRifleService
            } catch (e: Throwable) {
                RifleLogger.e(TAG, "getRileService instance failed", e)
                null
            }
        } catch (e: Throwable) {
            RifleLogger.e(TAG, "getRileService class for name failed", e)
            null
        }
    }

    internal fun init(rifleBuilder: RifleBuilder) {
        // Host dependencies are registered first, and this happens even when no service was found.
        RifleHostDependManager.initDepend(rifleBuilder)
        rifleService?.init(rifleBuilder)
    }

    internal fun load(rifleLoaderBuilder: RifleLoaderBuilder): IRifleContainerHandler? {
        return rifleService?.load(rifleLoaderBuilder)
    }

    fun preload(
        channels: List<String>,
        resourceLoadDepend: IResourceLoadDepend,
        listener: OnUpdateListener?,
    ) {
        rifleService?.preload(channels, resourceLoadDepend, listener)
    }

    fun registerBridgeEventObserver(
        eventType: EventType,
        eventCallback: OnEventCallback<IEventMsg>,
    ) {
        rifleService?.registerBridgeEventObserver(eventType, eventCallback)
    }

    fun unRegisterBridgeEventObserver(
        eventType: EventType,
        eventCallback: OnEventCallback<IEventMsg>,
    ) {
        rifleService?.unRegisterBridgeEventObserver(eventType, eventCallback)
    }

    fun dispatchEvent(eventType: EventType, eventMsg: IEventMsg) {
        rifleService?.dispatchEvent(eventType, eventMsg)
    }

    companion object {
        private const val TAG = "Rifle"
        private const val RIFLE_SERVICE_CLASS_NAME = "com.bytedance.ies.android.rifle.RifleService"

        @JvmStatic
        val instance: Rifle by lazy {
            Rifle()
        }

        @JvmStatic
        fun getInitializer(): RifleBuilder {
            return RifleBuilder()
        }

        @JvmStatic
        fun with(url: String, strategy: ILoadContainerStrategy): RifleLoaderBuilder {
            return RifleLoaderBuilder(url, strategy)
        }
    }
}
