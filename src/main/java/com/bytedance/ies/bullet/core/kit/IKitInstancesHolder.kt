/*
 * Declares how a container's kit instances are looked up (by kit api class, session id or instance
 * type) and a mutable holder that also adds, removes and releases them.
 */
package com.bytedance.ies.bullet.core.kit

/** The kit instances of one container, by kit api class. */
interface IKitInstancesHolder {
    fun <T : IKitApi<*, *, *, *>> getByApiClass(clazz: Class<out T>): IKitInstanceApi?

    fun getBySessionId(sessionId: String): IKitInstanceApi?

    fun <T : IKitInstanceApi> getByType(clazz: Class<out T>): T?
}

interface IMutableKitInstancesHolder : IKitInstancesHolder {
    /**
     * One instance per kit api class.
     */
    fun <T : IKitApi<*, *, *, *>> put(clazz: Class<out T>, instance: IKitInstanceApi)

    fun <T : IKitApi<*, *, *, *>> remove(clazz: Class<out T>)

    fun release()
}
