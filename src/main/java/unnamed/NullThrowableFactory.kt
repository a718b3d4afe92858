/*
 * Always yields null; cached for exception classes with extra instance fields.
 */
package unnamed

internal object NullThrowableFactory : Function1<Throwable, Nothing?> {

    override fun invoke(it: Throwable): Nothing? = null
}
