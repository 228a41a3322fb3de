/*
 * Holds at most one kit instance per kit API class in an insertion-ordered map. Lookups by API
 * class read the map directly, while session-id and type lookups scan its entries. Release
 * unmounts every held instance and then empties the map.
 */
package com.bytedance.ies.bullet.core.kit

class KitInstancesHolder : IMutableKitInstancesHolder {

    private val instances = mutableMapOf<Class<out IKitApi<*, *, *, *>>, IKitInstanceApi>()

    override fun <T : IKitApi<*, *, *, *>> getByApiClass(clazz: Class<out T>): IKitInstanceApi? =
        instances[clazz]

    override fun getBySessionId(sessionId: String): IKitInstanceApi? =
        instances.entries.find {
            it.value.sessionInfo.id == sessionId
        }?.value

    override fun <T : IKitInstanceApi> getByType(clazz: Class<out T>): T? =
        instances.entries.find {
            // The first entry in insertion order whose instance class is T or a subtype of T wins.
            clazz.isAssignableFrom(it.value::class.java)
        }?.value as? T

    override fun <T : IKitApi<*, *, *, *>> put(clazz: Class<out T>, instance: IKitInstanceApi) {
        instances[clazz] = instance
    }

    override fun <T : IKitApi<*, *, *, *>> remove(clazz: Class<out T>) {
        instances.remove(clazz)
    }

    override fun release() {
        instances.forEach {
            it.value.unmount()
        }
        instances.clear()
    }
}
