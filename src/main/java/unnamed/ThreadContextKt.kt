package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val ZERO = LockFreeSentinel("ZERO")

/**
 * Yields 0 with no thread context elements, the element itself when there is exactly one, and
 * their count (2 or more) otherwise.
 */
fun CoroutineContext.countContextElements(): Any = fold(0, COUNT_ALL)!!

/*
 * Applies the thread context elements of this context and returns the state
 * needed to undo it later with `restoreThreadContext`.
 */

fun CoroutineContext.threadContextState(oldState: Any?): Any? {
    val state = oldState ?: countContextElements()
    return when {
        // Nothing to apply; ZERO tells restoreThreadContext there is nothing to undo.
        state === 0 -> ZERO
        // Several elements: the states they return are collected in a ThreadState built with the
        // count.
        state is Int -> this.fold(ThreadState(this, state), UPDATE_STATE)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}

/*
 * Restores the thread context that was previously changed using `threadContextState`.
 */
fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === ZERO) return
    if (oldState is ThreadState) {
        oldState.clear()
        // Visits elements in the same fold order as the update did.
        this.fold(oldState, RESTORE_STATE)
    } else
        (this.fold(null, FIND_ELEMENT) as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
}

@JvmField
val COUNT_ALL: Function2<Any?, CoroutineContext.Element, Any?> = CountElements

@JvmField
val FIND_ELEMENT: Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> = FindThreadElement

@JvmField
val UPDATE_STATE: Function2<ThreadState, CoroutineContext.Element, ThreadState> = UpdateThreadState
@JvmField
val RESTORE_STATE: Function2<ThreadState, CoroutineContext.Element, ThreadState> = RestoreThreadState
