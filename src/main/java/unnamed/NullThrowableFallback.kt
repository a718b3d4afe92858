/*
 * Always yields null; cached when no usable constructor is found.
 */
package unnamed

internal object NullThrowableFallback : (Throwable) -> Nothing? {

    override fun invoke(it: Throwable): Nothing? = null
}
