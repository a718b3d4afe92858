/*
 * Holds two named sentinel values, and unwrapNode returns a wrapped LockFreeNode's node or casts
 * the argument itself, throwing if neither fits.
 */
package unnamed

internal object LockFreeSentinels {
    val conditionFalse: Any = LockFreeSentinel("CONDITION_FALSE")
    val listEmpty: Any = LockFreeSentinel("LIST_EMPTY")

    fun unwrapNode(node: Any?): LockFreeListNode = (node as? LockFreeNode)?.node ?: node as LockFreeListNode
}
