/*
 * Head of a lock-free list that always reports itself as active and as its own list; in debug mode
 * its toString prints the job child nodes that the list holds.
 */
package unnamed

public class LinkedListHead : LockFreeListHead(), IncompleteState {
    override val isActive: Boolean get() = true
    public override fun getList(): LinkedListHead = this

    public override fun toString(): String = if (DebugMode.isEnabled()) formatList(
        "Active") else super.toString()

    /**
     * Lists the child nodes of this head, labelled with [currentState].
     */
    public fun formatList(currentState: String): String {
        return buildString {
            append("List{")
            append(currentState)
            append("}[")
            var first = true
            // The walk starts after the head and stops on coming back to it, so the list is
            // circular and nodes that are not children are passed over.
            var cur: LockFreeListNode = next as LockFreeListNode
            while (cur != this@LinkedListHead) {
                if (cur is JobChildNode) {
                    // A separator goes only between printed children, never before the first.
                    if (first) first = false else append(", ")
                    append(cur)
                }
                cur = cur.nextNode()
            }
            append("]")
        }
    }
}
