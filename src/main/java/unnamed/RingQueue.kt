/*
 * FIFO queue over a circular array: add writes at tail, poll reads at head, and grow doubles the
 * array as soon as tail catches up with head.
 */
package unnamed

/**
 * 非线程安全的循环列表
 * 提供[add]、[poll]这两个基本操作
 */
class RingQueue<T> {

    /**
     * Capacity must remain a power of two so that masking with size-1 wraps indices; for example,
     * (15+1) and 15 gives 0.
     */
    private var elements = arrayOfNulls<Any>(16)

    /**
     * 数组头部
     */
    private var head: Int = 0

    /**
     * 数组尾部
     */
    private var tail: Int = 0

    fun add(e: T) {
        elements[tail] = e
        tail = (tail + 1) and (elements.size - 1)
        // Growing as soon as the queue is full keeps head==tail meaning empty.
        if (tail == head) {
            grow()
        }
    }

    /**
     * 删除并返回头部元素，如果数组为空，则返回null
     */
    fun poll(): T? {
        if (!isEmpty()) {
            val result = elements[head]
            elements[head] = null
            head = (head + 1) and (elements.size - 1)
            return result as T
        }
        return null
    }

    /**
     * 利用廉价的shift操作，将容量2的n次方倍扩容
     */
    private fun grow() {
        val oldCapacity = elements.size
        val newCapacity = oldCapacity shl 1
        val result = arrayOfNulls<Any>(newCapacity)
        // Head to end, then 0 to head, puts the oldest element at index 0; with capacity 16 and
        // head 5, 11 elements are copied, then 5.
        elements.copyInto(result, 0, head, elements.size)
        elements.copyInto(result, elements.size - head, 0, head)
        elements = result
        head = 0
        tail = oldCapacity
    }

    /**
     * 是否为空，队列满时会立即扩容，所以[head]==[tail]时即为空
     */
    fun isEmpty(): Boolean = head == tail
}
