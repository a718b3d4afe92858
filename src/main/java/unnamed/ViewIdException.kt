/*
 * An unchecked exception that carries only a message string.
 */
package unnamed

class ViewIdException(message: String) : RuntimeException(message)
