package c.b.c

import c.b.Gh
import c.b.Gr
import app.schema.descriptors.SerialDescriptor

object Hg {

    @Gh
    @JvmStatic
    fun Hf.a() = Unit

    @JvmStatic
    fun Hf.a(descriptor: SerialDescriptor, collectionSize: Int): Hb {
        return b(descriptor)
    }

    @JvmStatic
    fun <T> Hf.a(serializer: Gr<T>, value: T) {
        return serializer.serialize(this, value)
    }

    @Gh
    @JvmStatic
    fun <T : Any> Hf.b(serializer: Gr<T?>, value: T?) {
        val states = Ha.b()
        if (serializer.descriptor.isNullable) {
            a(serializer, value)
            return
        }
        if (value == null) {
            c()
            // The shared state array is set while Ha initialises, so this returns after the null marker
            if (states != null) {
                return
            }
        }
        b()
        a(serializer, value)
    }
}
