/*
 * Callback that can veto a visibility change for one view id.
 */
package com.bytedance.auto.lite20.immerse.transition

fun interface ConditionChecker {
    fun check(id:Int,visible:Boolean):Boolean
}
