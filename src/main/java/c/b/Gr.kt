/*
 * Declares the writing half; the serializers shown implement it together with Gg for round trips.
 */
package c.b

import app.schema.descriptors.SerialDescriptor
import c.b.c.Hf

/**
 * Writes a value of type [T] to an encoder; a format's serializer implements it.
 */
interface Gr<T> {
    val descriptor: SerialDescriptor

    fun serialize(encoder: Hf, value: T)
}
