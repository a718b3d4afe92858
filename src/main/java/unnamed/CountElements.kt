/*
 * Fold step that counts thread context elements: with one such element the result is that element
 * itself, and from the second on it is an Int count.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object CountElements : Lambda<Any?>(2), Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countAny: Any?, element: CoroutineContext.Element): Any? {
        if (element is ThreadContextElement<*>) {
            // A non-Int accumulator is the lone element found so far and counts as 1, so three
            // elements fold as 0, e1, 2, 3.
            val count = (countAny as? Int) ?: 1
            return if (count == 0) element else count + 1
        }
        return countAny
    }
}
