/*
 * Fold step that applies each thread context element to the state's context and appends the value
 * it returns, leaving other elements out of the state.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object UpdateThreadState : Lambda<ThreadState>(2), Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            state.append(element.updateThreadContext(state.context()))
        }
        return state
    }
}
