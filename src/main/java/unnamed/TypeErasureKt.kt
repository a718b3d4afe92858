/*
 * Works out the class that a Kotlin classifier or type erases to on the JVM, using kotlin-reflect
 * internals. A class is its own erasure. A type parameter erases to its first bound that is a
 * class other than an interface or annotation, then to its first bound of any kind, then to Any.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

public val KClassifier.erasure: KClass<*>
    get() {
        if (this is KClass<*>) return this

        if (this is KTypeParameter) {
            val firstClassUpperBound = upperBounds
                    .firstOrNull { type ->
                        type as KTypeImpl
                        val descriptor = type.type.constructor.declarationDescriptor
                        descriptor is ClassDescriptor &&
                                descriptor.kind != ClassKind.INTERFACE &&
                                descriptor.kind != ClassKind.ANNOTATION_CLASS
                    } ?: upperBounds.firstOrNull()
            // Recurses through KType.erasure, so a bound that is another type parameter, as in U :
            // T, resolves in turn.
            return firstClassUpperBound?.erasure ?: Any::class
        }

        throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

/**
 * A type with no classifier throws instead of falling back to Any.
 */
val KType.erasure: KClass<*>
    get() = classifier?.erasure
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
