/*
 * Builds explicit intents for an activity class from key/value pairs and starts them, turning each
 * value into the Intent extra overload that matches its runtime type. startActivity hands the
 * pairs to buildIntent, which hands them to the private putExtras extension, so a value of an
 * unsupported type throws before anything is started. The object also keeps a list of weak
 * activity references, which its lifecycle-callbacks object adds to on creation and removes from
 * on destruction, each time under the ActivityUtils class lock.
 */
package com.ss.android.ugc.aweme.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.LinkedList

object ActivityUtils {
    /**
     * Weak references keep this list from holding activities in memory; it is only changed inside
     * synchronized blocks on ActivityUtils::class.java.
     */
    private val activities = LinkedList<WeakReference<Activity>>()
    fun startActivity(
        ctx: Context,
        activity: Class<out Activity>,
        vararg params: Pair<String, Any?>
    ) {
        ctx.startActivity(buildIntent(ctx, activity, *params))
    }

    private fun <T : Any> buildIntent(
        ctx: Context,
        clazz: Class<out T>,
        vararg params: Pair<String, Any?>
    ): Intent {
        val intent = Intent(ctx, clazz)
        // With no pairs the extension is skipped and the intent carries only its component.
        if (params.isNotEmpty()) {
            intent.putExtras(*params)
        }
        return intent
    }

    /**
     * Puts each pair into the intent as an extra of the matching type.
     */
    private fun Intent.putExtras(vararg os: Pair<String, Any?>) {
        // Pairs are written in order, so a repeated key keeps the value of its last pair.
        for (o in os) {
            val key = o.first
            // Branches are tested top to bottom, so a value matching several types takes the first
            // one; for example a class that is both Serializable and Parcelable is stored through
            // the Serializable overload.
            when (val value = o.second) {
                // Casting null to Serializable? picks one overload, so the key is still present in
                // the extras, with a null value.
                null -> putExtra(key, null as Serializable?)
                is Int -> putExtra(key, value)
                is Long -> putExtra(key, value)
                is CharSequence -> putExtra(key, value)
                is String -> putExtra(key, value)
                is Float -> putExtra(key, value)
                is Double -> putExtra(key, value)
                is Char -> putExtra(key, value)
                is Short -> putExtra(key, value)
                is Boolean -> putExtra(key, value)
                is Serializable -> putExtra(key, value)
                is Bundle -> putExtra(key, value)
                is Parcelable -> putExtra(key, value)
                is Array<*> -> when {
                    // Arrays are matched by their element type, not by their contents: an
                    // Array<String> is stored here through the Serializable overload, while an
                    // Array<Any> holding only strings falls to the else branch and throws.
                    value.isArrayOf<CharSequence>() -> putExtra(key, value as Serializable)
                    value.isArrayOf<String>() -> putExtra(key, value as Serializable)
                    value.isArrayOf<Parcelable>() -> putExtra(key, value as Serializable)
                    else -> throw(Exception ("Intent extra $key has wrong type ${value::class.java.name}"))
                }
                is IntArray -> putExtra(key, value)
                is LongArray -> putExtra(key, value)
                is FloatArray -> putExtra(key, value)
                is DoubleArray -> putExtra(key, value)
                is CharArray -> putExtra(key, value)
                is ShortArray -> putExtra(key, value)
                is BooleanArray -> putExtra(key, value)
                else -> throw(Exception ("Intent extra $key has wrong type ${if (value != null) value::class.java.name else null}"))
            }
        }
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Locks on the class object, the same lock used by the destroy callback, so concurrent
            // callbacks do not change the LinkedList at the same time.
            synchronized(ActivityUtils::class.java) {
                activities.add(WeakReference(activity))
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            synchronized(ActivityUtils::class.java) {
                activities.remove(WeakReference(activity))
            }
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }
    }


}
