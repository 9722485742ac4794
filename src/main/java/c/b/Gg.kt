/*
 * Declares the reading half of a serializer; callers can consult descriptor, e.g. isNullable,
 * alongside deserialize.
 */
package c.b

import app.schema.descriptors.SerialDescriptor
import c.b.c.Hd

/**
 * Reads a value of type [T] from a decoder; a format's deserializer implements it.
 */
interface Gg<out T> {
    val descriptor: SerialDescriptor

    fun deserialize(decoder: Hd): T
}
