package c.b.c

import c.b.Gg
import app.schema.descriptors.GB

/**
 * A decoder of a structure's elements; its defaults are in [Ha].
 */
interface G9 {
    fun <T> a(descriptor: GB, index: Int, deserializer: Gg<T>, previousValue: T?): T

    fun <T : Any> b(descriptor: GB, index: Int, deserializer: Gg<T?>, previousValue: T?): T?
}
