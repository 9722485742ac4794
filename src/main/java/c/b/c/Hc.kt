package c.b.c

import c.b.Gh
import app.schema.descriptors.GB

object Hc {

    @Gh
    @JvmStatic
    fun Hb.a(descriptor: GB, index: Int): Boolean {
        return true
    }
}
