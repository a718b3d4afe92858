/*
 * Copies a collection's elements into an object array, either a new one or one the caller passes
 * in, filling it from the collection's iterator instead of trusting the reported size. Both
 * functions follow the same loop. They write each element, grow the array when it is full and the
 * iterator still has elements, and trim or mark the end when the iterator finishes early. Empty
 * input gives the shared zero-length array, or the caller's array with slot 0 set to null.
 */
package unnamed

/**
 * Upper limit for the growth step; growth is capped here before it gives up with OutOfMemoryError.
 */
private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

@JvmField
val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_OBJECT_ARRAY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_OBJECT_ARRAY
    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // the collection yields more elements than it reported: grow by about half
            var newSize = (index * 3 + 1) ushr 1
            // A step that gives no larger size, as when index * 3 + 1 wraps past the Int range, is
            // replaced by the cap; once index has reached the cap, it throws.
            if (newSize <= index) {
                if (index >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                newSize = MAX_ARRAY_SIZE
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The iterator ended before the reported size, so the result is trimmed: reported 5
            // with 3 yielded gives length 3.
            return result.copyOf(index)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun copyToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // Writes null at slot 0 of a non-empty caller array, marking that no elements were copied
        // in.
        if (array.size > 0) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    // the given array is filled when large enough, else a new one of its component type is made
    var result: Array<Any?> = if (size <= array.size) {
        array
    } else {
        // Made with the reflective factory so that the runtime component type matches the caller's
        // array, not plain Object.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // the collection yields more elements than it reported: grow by about half
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                newSize = MAX_ARRAY_SIZE
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The caller's array had spare room, so the slot just after the last element is set to
            // null and later slots are left as they were.
            if (result === array) {
                array[index] = null
                return array
            }
            return result.copyOf(index)
        }
    }
}
