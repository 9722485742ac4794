package c.b.c

import app.schema.descriptors.SerialDescriptor

/**
 * An encoder; its defaults are in [Hg].
 */
interface Hf {
    /** Opens a structure of [descriptor]. */
    fun b(descriptor: SerialDescriptor): Hb

    /** Writes the not-null mark. */
    fun b()

    /** Writes the null mark. */
    fun c()
}
