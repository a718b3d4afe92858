/*
 * Wraps Kotlin's default Random; nextInt(bound) gives 0 up to bound, exclusive.
 */
package unnamed

import kotlin.random.Random

object RandomUtils {
    fun nextInt(bound: Int) = Random.nextInt(bound)
}
