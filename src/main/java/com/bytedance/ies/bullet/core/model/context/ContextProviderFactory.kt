package com.bytedance.ies.bullet.core.model.context

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * The context a container passes down: instances registered by class, looked up by class. A weak
 * holder does not keep its instance alive. Registering again under a class replaces the entry.
 */
class ContextProviderFactory {
    private val holders = ConcurrentHashMap<Class<*>, () -> Any?>()

    fun <T> registerHolder(clazz: Class<T>, instance: T?) {
        if (instance == null) {
            holders.remove(clazz)
        } else {
            holders[clazz] = { instance }
        }
    }

    fun <T> registerWeakHolder(clazz: Class<T>, instance: T?) {
        if (instance == null) {
            holders.remove(clazz)
        } else {
            val ref = WeakReference<Any>(instance)
            holders[clazz] = { ref.get() }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> provideInstance(clazz: Class<T>): T? = holders[clazz]?.invoke() as T?

    /** Copies the other factory's entries into this one (the other's win on the same class). */
    fun merge(other: ContextProviderFactory): ContextProviderFactory {
        holders.putAll(other.holders)
        return this
    }

    fun keys(): Set<Class<*>> = holders.keys.toSet()
}
