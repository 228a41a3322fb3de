package com.bytedance.auto.lite20.navigation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import kotlin.reflect.KClass

/**
 * Lazily resolves a ViewModel scoped to the nearest back stack entry of the given navigation graph,
 * falling back to [storeProducer] when that graph is not on the back stack.
 */
class NavViewModelLazy<VM: ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val navControllerProvider: () -> NavController,
    private val navGraphId: Int,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {

    /**
     * Holds the first resolved ViewModel. Once set, later reads never touch the NavController or
     * the producers again.
     */
    private var cached: VM? = null

    override val value: VM
        get() {
            return cached ?: run {
                val navController = navControllerProvider.invoke()

                // getBackStackEntry picks the topmost entry for the graph. If the graph is on the back
                // stack more than once, the newest instance owns the ViewModel.
                val navGraphStoreOwner = try {
                    navController.getBackStackEntry(navGraphId)
                } catch (e: IllegalArgumentException) {
                    null
                }

                val viewModelFactory = factoryProducer.invoke()

                if (navGraphStoreOwner != null) {
                    Log.w("NavExtension", "NavViewModelLazy lastFromBackStack $navGraphStoreOwner navGraphId $navGraphId")

                    ViewModelProvider(navGraphStoreOwner.viewModelStore, viewModelFactory).get(viewModelClass.java).apply {
                        cached = this
                    }
                } else {
                    Log.w("NavExtension", "NavViewModelLazy cannot found navGraphId $navGraphId currentDest: ${navControllerProvider.invoke().currentDestination}")
                    // The ViewModel from this fallback store is cached too, so it stays bound to
                    // this store even if the graph is pushed later.
                    val viewModelStore = storeProducer.invoke()

                    return  ViewModelProvider(viewModelStore, viewModelFactory).get(viewModelClass.java).apply {
                        cached = this
                    }
                }
            }
        }

    override fun isInitialized(): Boolean {
        return cached != null
    }
}
