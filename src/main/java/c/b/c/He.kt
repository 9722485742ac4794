package c.b.c

import c.b.Gg
import c.b.Gh
import c.b.bm

object He {

    @JvmStatic
    fun <T> Hd.a(deserializer: Gg<T>): T {
        return deserializer.deserialize(this)
    }

    @Gh
    @JvmStatic
    fun <T : Any> Hd.b(deserializer: Gg<T?>): T? {
        val result = if (deserializer.descriptor.isNullable || c()) a(deserializer) else d()
        // Replaces the shared state array whenever bm reports a non-zero state
        if (bm.b() != 0) {
            Ha.b(arrayOfNulls<bm>(4))
        }
        return result
    }
}
