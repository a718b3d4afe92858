/*
 * Fold step that undoes each thread context element's change, passing it the state's context and a
 * saved value, and returns the same state object.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object RestoreThreadState : Lambda<ThreadState>(2), Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) (element as ThreadContextElement<Any?>).restoreThreadContext(state.context(), state.value())
        return state
    }
}
