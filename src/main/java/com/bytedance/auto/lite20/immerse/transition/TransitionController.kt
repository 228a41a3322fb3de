/*
 * Shows or hides a fixed set of id-keyed views according to which OptionState is requested. The
 * Builder collects, per state, the array of ids that should be visible. build() calls idFactory
 * once to get the full candidate list and hands over the builder's own stateStore map, not a copy.
 * moveTo then walks every candidate, resolves its views through idResolver, and asks any
 * ConditionChecker registered for that id before changing visibility.
 */
package com.bytedance.auto.lite20.immerse.transition

import android.util.ArrayMap
import android.view.View

import androidx.annotation.AnimRes

import com.bytedance.auto.lite.base.util.LogUtils

/**
 * @param allCandidates 代表在transaction涉及到的全部视图
 * @property currentState 存储上一个视察状态
 *
 */
class TransitionController private constructor(
    private val idResolver: (Int) -> Set<View>,
    val allCandidates: Array<Int>,
    private val stateStore: ArrayMap<OptionState, @JvmSuppressWildcards Array<Int>>,
    private val fadeIn: Int?,
    private val fadeOut: Int?
) {
    var currentState: OptionState? = null
    private val conditions = HashMap<Int, ConditionChecker>()

    fun moveTo(pendingState: OptionState) {
        LogUtils.d("TransitionController", "switch2State: $pendingState")
        // Only states added through Builder.addState are accepted; any other state throws before a
        // view is touched.
        if (!stateStore.containsKey(pendingState)) {
            throw UnsupportedOperationException("cannot recognize option: $pendingState, please invoke addState(state: OptionState, visibleCandidates: IdFactory) method in advance")
        }
        val activeOnes = stateStore[pendingState]
        allCandidates.forEach { option ->
            if (activeOnes?.contains(option) == true) {
                idResolver.invoke(option).forEach {
                    // A missing checker yields null, and null != false is true, so the view is
                    // shown; only an explicit false keeps its current visibility.
                    if (conditions[option]?.check(option, true) != false) {
                        it.visibility = View.VISIBLE
                    }
                }
            } else {
                idResolver.invoke(option).forEach {
                    // INVISIBLE keeps the view's layout space, unlike GONE, so hidden candidates
                    // do not reflow the layout.
                    if (conditions[option]?.check(option, false) != false) {
                        it.visibility = View.INVISIBLE
                    }
                }
            }
        }
        // The state is recorded even when checkers vetoed some of the views.
        currentState = pendingState
    }

    class Builder(
        private val idResolver: (Int) -> Set<View>,
        private val idFactory: () -> Array<Int>
    ) {
        /**
         * Capacity equals the number of OptionState values (three); calling addState again with
         * the same state replaces the earlier array.
         */
        private val stateStore by lazy { ArrayMap<OptionState, @JvmSuppressWildcards Array<Int>>(OptionState.values().size) }
        private var fadeIn: Int? = null
        private var fadeOut: Int? = null

        fun setupFadeIn(@AnimRes fadeIn: Int?):Builder {
            this.fadeIn = fadeIn
            return this
        }

        fun setupFadeOut(@AnimRes fadeOut: Int?):Builder {
            this.fadeOut = fadeOut
            return this
        }

        fun addState(
            state: OptionState,
            createIdSet: () -> @JvmSuppressWildcards Array<Int>
        ): Builder {
            // The id array is computed here, once, at addState time, not on every moveTo.
            stateStore[state] = createIdSet()
            return this
        }

        fun build(): TransitionController {
            // The map instance itself is passed, so addState calls made on this builder after
            // build() also change the controller that was already built.
            return TransitionController(
                idResolver,
                idFactory.invoke(),
                stateStore,
                fadeIn,
                fadeOut
            )
        }
    }

    /**
     * Only one checker is kept per id: this replaces any previous checker and returns it, or
     * returns null if there was none.
     */
    fun registerCondition(op: Int, condition: ConditionChecker): ConditionChecker? =
        conditions.put(op, condition)

    fun unregisterCondition(op: Int): ConditionChecker? = conditions.remove(op)

    /**
     * Each id gets the same checker instance, overwriting the checkers registered earlier for
     * those ids.
     */
    fun registerCondition(ops: @JvmSuppressWildcards List<Int>, condition: ConditionChecker) {
        ops.forEach { conditions[it] = condition }
    }

    fun unregisterCondition(ops: @JvmSuppressWildcards Array<Int>) {
        ops.forEach { conditions.remove(it) }
    }
}

/**
 * FULL reports true for every target, including FULL itself; SIMPLE and IMMERSE report true only
 * when moving to FULL, so SIMPLE to IMMERSE and SIMPLE to SIMPLE give false.
 */
fun OptionState.hasSideEffect(newState: OptionState): Boolean {
    return when (this) {
        OptionState.FULL -> newState == OptionState.IMMERSE || newState == OptionState.SIMPLE || newState == OptionState.FULL
        OptionState.SIMPLE -> newState == OptionState.FULL
        OptionState.IMMERSE -> newState == OptionState.FULL
    }
}
