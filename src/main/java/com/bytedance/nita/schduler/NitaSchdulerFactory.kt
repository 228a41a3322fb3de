/*
 * Keeps one scheduler per NitaSchdulerType, all created when this object is first initialized, and
 * hands out the one matching a view's type, so views of one type share a queue. Creating the
 * IdleSchduler here also registers its idle handler.
 */
package com.bytedance.nita.schduler

import com.bytedance.nita.api.INitaView
import com.bytedance.nita.api.NitaSchdulerType
import java.util.concurrent.ConcurrentHashMap

object NitaSchdulerFactory {
    private val factories = ConcurrentHashMap<NitaSchdulerType, NitaSchduler>()

    init {
        NitaSchdulerType.values().forEach {
            factories[it] = createSchduler(it)
        }
    }

    private fun createSchduler(type: NitaSchdulerType): NitaSchduler {
        return when (type) {
            NitaSchdulerType.AT_ONCE -> AtOnceSchduler()
            NitaSchdulerType.IDEL -> IdleSchduler()
            else -> AtOnceSchduler()
        }
    }

    fun getSchduler(view: INitaView): NitaSchduler {
        // The !! holds because init stores a scheduler for every enum value.
        return factories[view.schdulerType()]!!
    }
}
