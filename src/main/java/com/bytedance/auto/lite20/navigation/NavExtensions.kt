/*
 * Provides NavController and Fragment helpers that turn DeepLinkDestination strings into
 * navigation requests and guard navigation calls against missing targets. deepLinkNavigateTo
 * parses a destination's uri, chooses a pop-up target from its path, then navigates through
 * buildDeepLink and logs a failure instead of throwing. The safeNavigate overloads first check
 * that the current destination has the requested action. The ViewModel helpers build lazies whose
 * store and factory are resolved only when the ViewModel is first read.
 */
package com.bytedance.auto.lite20.navigation

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import kotlin.reflect.KClass

/**
 * These paths are compared against Uri.path in deepLinkNavigateTo, so they must stay identical to
 * the paths placed in DeepLinkDestination uris.
 */
const val IMMERSE_PATH = "/immerse"
const val HOT_IMMERSE_PATH = "/hot_immerse"
const val SEARCH_PATH = "/search"
const val POI_DETAIL_PATH = "/poi/detail"
const val NAV_MEDIA_TYPE_AUDIO = "audio"
const val NAV_MEDIA_TYPE_VIDEO = "video"

/**
 * The request carries only the URI, with no action or MIME type, so the graph must declare a deep
 * link matching this URI.
 */
fun buildDeepLink(destination: DeepLinkDestination): NavDeepLinkRequest {
    return NavDeepLinkRequest.Builder.fromUri(Uri.parse(destination.uri)).build()
}

/**
 * The store producer returns this fragment's own viewModelStore, and the factory falls back to the
 * fragment's default when factoryProducer is null or returns nothing.
 */
inline fun <reified VM : ViewModel> Fragment.safeNavGraphViewModels(
    @IdRes navGraphId: Int,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
) = createNavViewModelLazy(
    navGraphId,
    VM::class,
    { viewModelStore },
    { factoryProducer?.invoke() ?: defaultViewModelProviderFactory }
)

inline fun <reified VM : ViewModel> Fragment.navGraphViewModels(
    noinline navControllerProvider: () -> NavController = {
        findNavController()
    },
    @IdRes navGraphId: Int,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Lazy delay means getBackStackEntry runs on the first ViewModel access; the graph must be on
    // the back stack by then, or the Navigation library throws IllegalArgumentException.
    val backStackEntry by lazy {
        navControllerProvider().getBackStackEntry(navGraphId)
    }
    return createViewModelLazy(
        VM::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { factoryProducer?.invoke() ?: backStackEntry.defaultViewModelProviderFactory }
    )
}

fun <VM : ViewModel> Fragment.createNavViewModelLazy(
    @IdRes navGraphId: Int,
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // A null factoryProducer is replaced by a lambda returning the fragment's default factory, so
    // NavViewModelLazy always receives a producer.
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }
    return NavViewModelLazy(
        viewModelClass,
        { findNavController() },
        navGraphId, storeProducer, factoryPromise
    )
}

/**
 * The controller is looked up by the activity's nav_host_fragment id, not from the nearest host,
 * so it works from nested hosts; requireActivity throws if the fragment is detached.
 */
fun Fragment.findRootNavController(): NavController {
    return Navigation.findNavController(this.requireActivity(), R.id.nav_host_fragment)
}

/**
 * 根据目标路径弹出对应流程的回退栈后再跳转
 */
fun NavController.deepLinkNavigateTo(
    deepLinkDestination: DeepLinkDestination,
    removeBackStack: Boolean = false,
    singleTop: Boolean = false
) {
    val optionBuilder = NavOptions.Builder().setLaunchSingleTop(singleTop)

    when (Uri.parse(deepLinkDestination.uri).path) {
        IMMERSE_PATH -> optionBuilder.setPopUpTo(R.id.navigation_immerse_flow, true)
        HOT_IMMERSE_PATH -> optionBuilder.setPopUpTo(R.id.navigation_immerse_flow, true)
        SEARCH_PATH -> optionBuilder.setPopUpTo(R.id.navigation_search_flow, true)
        POI_DETAIL_PATH -> optionBuilder.setPopUpTo(R.id.navigation_poi_detail_flow, true)
        else -> if (removeBackStack) {
            // Pops inclusively to the graph's start destination, clearing the back stack before
            // the new destination is pushed.
            optionBuilder.setPopUpTo(graph.startDestinationId, true)
        }
    }

    // navigate throws when no deep link in the graph matches; the exception is caught and logged,
    // so callers continue without navigating.
    try {
        navigate(
            buildDeepLink(deepLinkDestination),
            optionBuilder.build()
        )
    } catch (e: Exception) {
        e.printStackTrace()
        Log.w("NavExtension", "cannot navigate to $deepLinkDestination")
    }
}

/**
 * 找不到目标时只打印日志，不执行跳转
 */
fun NavController.safeNavigate(@IdRes resId: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
    // A null currentDestination also yields null, so the call is skipped before the graph has any
    // destination; resId is looked up as an action id.
    val destination = currentDestination?.getAction(resId)
    if (destination == null) {
        Log.w("NavExtension", "cannot found destId $resId in graph")
        return
    }
    navigate(resId, args, navOptions)
}

fun NavController.safeNavigate(directions: NavDirections) {
    // Checks the action id from NavDirections the same way, logging and returning when the current
    // destination cannot handle it.
    val destination = currentDestination?.getAction(directions.actionId)
    if (destination == null) {
        Log.w("NavExtension", "cannot found actionId: ${directions.actionId} in graph")
        return
    }
    navigate(directions)
}
