/*
 * Wraps a string so that equality and hashing compare its default-locale uppercase form, while
 * toString returns the text as given.
 */
package unnamed

import java.util.Locale

internal class CaseInsensitiveName(name: String) {

    val originalName: String = name

    private val upperName: String = name.uppercase(Locale.getDefault())

    override operator fun equals(other: Any?): Boolean {
        return when (other) {
            is CaseInsensitiveName -> other.upperName == upperName
            is String -> CaseInsensitiveName(other).upperName == upperName
            else -> false
        }
    }

    override fun hashCode(): Int {
        return upperName.hashCode()
    }

    override fun toString(): String {
        return originalName
    }
}
