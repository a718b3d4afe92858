/*
 * Makes a copy of an exception for callers of resolveThrowable. Copyable throwables copy
 * themselves. For other classes, a factory built from a public constructor is cached per class
 * under a read-write lock. Classes that add instance fields, or that offer no usable constructor,
 * get a cached factory that yields null. Any failure while building a copy ends in null rather
 * than an exception.
 */
package unnamed

import kotlinx.coroutines.CopyableThrowable
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Counts the instance fields of Throwable and its superclasses; if reflection fails it is -1,
 * which then matches no class's count.
 */
private val throwableFieldCount = safeFieldCount(Throwable::class.java, -1)

private val lock = ReentrantReadWriteLock()

/**
 * Weak keys let exception classes be unloaded; WeakHashMap is not thread-safe, hence the lock
 * around every access.
 */
private val factoryCache = WeakHashMap<Class<out Throwable>, (Throwable) -> Throwable?>()

/**
 * Picks an argument pattern from the constructor's parameter types. Where the constructor does not
 * take the cause, the cause is passed to initCause, which throws if a cause is already set, and
 * that ends in null.
 */
private fun createFactory(f: Constructor<*>): ((Throwable) -> Throwable?)? =
    when (f.parameterTypes.size) {
        0 -> { it: Throwable ->
            runCatching { (f.newInstance() as Throwable).apply { initCause(it) } }.getOrNull()
        }
        1 -> when (f.parameterTypes[0]) {
            Throwable::class.java ->
                { it: Throwable -> runCatching { f.newInstance(it) as Throwable }.getOrNull()
                }
            String::class.java -> { it: Throwable ->
                runCatching { (f.newInstance(it.message) as Throwable).apply { initCause(it) } }
                    .getOrNull()
            }
            else -> null
        }
        2 -> when {
            f.parameterTypes[0] == String::class.java &&
                    f.parameterTypes[1] == Throwable::class.java ->
                { it: Throwable ->
                    runCatching { f.newInstance(it.message, it) as Throwable }.getOrNull()
                }
            else -> null
        }
        else -> null
    }

private fun countInstanceFields(c: Class<*>, it: Int = 0): Int {
    var currentClass: Class<*>? = c
    var count = it
    do {
        count += currentClass!!.declaredFields.count { (it.modifiers and Modifier.STATIC) ==
                0 }
        currentClass = currentClass.superclass
    } while (currentClass != null)
    return count
}

private fun safeFieldCount(c: Class<*>, it: Int): Int {
    c.kotlin
    return runCatching { countInstanceFields(c) }.getOrDefault(it)
}

/**
 * Creates a copy of the given exception, either through [CopyableThrowable] or through a
 * cached constructor of its class; returns null when no copy can be made.
 */
@Suppress("UNCHECKED_CAST")
fun <E : Throwable> resolveThrowable(e: E): E? {
    if (e is CopyableThrowable<*>) {
        return runCatching { e.createCopy() }.getOrNull() as E?
    }
    lock.read { factoryCache[e.javaClass] }?.let {
        return it(e) as E?
    }
    // classes that add instance fields to Throwable are not copied
    if (throwableFieldCount == safeFieldCount(e.javaClass, 0)) {
        var factory: ((Throwable) -> Throwable?)? = null
        // Constructors with the most parameters come first, so a (String, Throwable) constructor
        // beats a (String) one; factory ends as null if none fits.
        for (f in e.javaClass.constructors.sortedWith(
            kotlin.Comparator { a, b -> b.parameterTypes.size.compareTo(a.parameterTypes.size) }
        )) {
            if (createFactory(f).also { factory = it } != null) {
                break
            }
        }
        lock.write { factoryCache[e.javaClass] = factory ?: NullThrowableFallback }
        return factory?.invoke(e) as E?
    }
    lock.write { factoryCache[e.javaClass] = NullThrowableFactory }
    return null
}
