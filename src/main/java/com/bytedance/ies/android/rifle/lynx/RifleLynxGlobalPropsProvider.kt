/*
 * Wraps a string-keyed map of global properties and adds no behavior of its own.
 */
package com.bytedance.ies.android.rifle.lynx

class RifleLynxGlobalPropsProvider(val globalPropsMap: Map<String, Any>) {

}
