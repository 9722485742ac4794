/*
 * Both decode one element by descriptor and index, given its previous value; b accepts a
 * deserializer of nullable values.
 */
package c.b.c

import c.b.Gg
import app.schema.descriptors.SerialDescriptor

/**
 * A decoder of a structure's elements; its defaults are in [Ha].
 */
interface G9 {
    fun <T> a(descriptor: SerialDescriptor, index: Int, deserializer: Gg<T>, previousValue: T?): T

    fun <T : Any> b(descriptor: SerialDescriptor, index: Int, deserializer: Gg<T?>, previousValue: T?): T?
}
