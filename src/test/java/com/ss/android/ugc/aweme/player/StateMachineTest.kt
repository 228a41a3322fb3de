package com.ss.android.ugc.aweme.player

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The player's state machine: accepted events move and carry their side effect, others change nothing. */
class StateMachineTest {
    sealed class S { object Idle : S(); object Playing : S(); object Paused : S() }
    sealed class E { object Play : E(); object Pause : E(); class Seek(val to: Int) : E() }
    sealed class Fx { object Started : Fx(); class Moved(val to: Int) : Fx() }

    private val seen = mutableListOf<StateMachine.Transition<S, E, Fx>>()
    private val machine = StateMachine.create<S, E, Fx> {
        initialState(S.Idle)
        state<S.Idle> { on<E.Play> { transitionTo(S.Playing, Fx.Started) } }
        state<S.Playing> {
            on<E.Pause> { transitionTo(S.Paused) }
            on<E.Seek> { dontTransition(Fx.Moved(it.to)) }
        }
        onTransition { seen.add(it) }
    }

    @Test
    fun acceptedEventsMoveAndOthersAreInvalid() {
        assertTrue(machine.handle(E.Pause) is StateMachine.Transition.Invalid)
        assertEquals(S.Idle, machine.state)

        val play = machine.handle(E.Play) as StateMachine.Transition.Valid
        assertEquals(S.Playing, play.toState)
        assertEquals(Fx.Started, play.sideEffect)

        val seek = machine.handle(E.Seek(42)) as StateMachine.Transition.Valid
        assertEquals(S.Playing, seek.toState)
        assertEquals(42, (seek.sideEffect as Fx.Moved).to)

        machine.handle(E.Pause)
        assertEquals(S.Paused, machine.state)
        assertEquals(4, seen.size)
    }
}
