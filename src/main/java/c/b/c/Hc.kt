/*
 * Supplies a Hb extension that answers true for every descriptor and index.
 */
package c.b.c

import c.b.Gh
import app.schema.descriptors.SerialDescriptor

object Hc {

    @Gh
    @JvmStatic
    fun Hb.a(descriptor: SerialDescriptor, index: Int): Boolean {
        return true
    }
}
