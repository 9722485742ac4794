/*
 * Exercises the extension members reached through with(Hg), with(Hc), with(He) and with(Ha) using
 * recording fakes. Encoder logs marks, opened structure names and values into one list. Decoder
 * feeds marks and values from a single iterator and logs the previous values it is handed.
 * IntSerializer varies only nullability on a shared descriptor.
 */
package c.b.c

import app.schema.descriptors.PrimitiveKind
import app.schema.descriptors.PrimitiveSerialDescriptor
import app.schema.descriptors.SerialDescriptor
import c.b.Gg
import c.b.Gr
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

class EncoderDecoderDefaultsTest {
    private val int = PrimitiveSerialDescriptor("Int", PrimitiveKind.INT)

    /** Records what is written: the marks and the values. */
    private class Encoder : Hf, Hb {
        val written = mutableListOf<Any?>()
        // Returning itself lets one object serve as both encoder and structure encoder, so the
        // opened name and later values land in one list.
        override fun b(descriptor: SerialDescriptor): Hb = also { written += descriptor.serialName }
        override fun b() { written += "not null" }
        override fun c() { written += "null" }
    }

    /** Reads the given marks and values in order, and records the previous values it is handed. */
    private class Decoder(vararg values: Any?) : Hd, G9 {
        val values = values.iterator()
        val previous = mutableListOf<Any?>()
        /**
         * Marks and values share one iterator, so constructor arguments must place each mark right
         * before its value, e.g. (true, 7).
         */
        override fun c(): Boolean = values.next() as Boolean
        override fun d(): Nothing? = null
        override fun <T> a(descriptor: SerialDescriptor, index: Int, deserializer: Gg<T>, previousValue: T?): T {
            previous += previousValue
            return deserializer.deserialize(this)
        }
        override fun <T : Any> b(descriptor: SerialDescriptor, index: Int, deserializer: Gg<T?>, previousValue: T?): T? =
            a(descriptor, index, deserializer, previousValue)
    }

    private inner class IntSerializer(nullable: Boolean) : Gr<Int?>, Gg<Int?> {
        override val descriptor = object : SerialDescriptor by int {
            override val isNullable = nullable
        }
        override fun serialize(encoder: Hf, value: Int?) { (encoder as Encoder).written += value }
        override fun deserialize(decoder: Hd): Int? = (decoder as Decoder).values.next() as Int?
    }

    private fun written(serializer: IntSerializer, value: Int?) =
        Encoder().also { with(Hg) { it.b(serializer, value) } }.written

    @Test
    fun encoderDefaults() {
        assertEquals(listOf<Any?>("null"), written(IntSerializer(false), null))
        assertEquals(listOf<Any?>("not null", 5), written(IntSerializer(false), 5))
        // A nullable descriptor is expected to get the value alone, with no mark before it.
        assertEquals(listOf<Any?>(null), written(IntSerializer(true), null))
        val encoder = Encoder()
        with(Hg) {
            // Because Encoder returns itself when a structure opens, the same object is expected
            // back, and the opened name Int heads the list.
            assertSame<Hb>(encoder, encoder.a(int, 3))
            encoder.a(IntSerializer(false), 7)
        }
        assertEquals(listOf<Any?>("Int", 7), encoder.written)
        assertTrue(with(Hc) { encoder.a(int, 0) })
    }

    @Test
    fun decoderDefaults() {
        with(He) {
            assertEquals(7, Decoder(true, 7).b(IntSerializer(false)))
            assertEquals(null, Decoder(false).b(IntSerializer(false)))
            // Nullable descriptor: no mark is read, so 9 is consumed directly by deserialize.
            assertEquals(9, Decoder(9).b(IntSerializer(true)))
            assertEquals(4, Decoder(4).a(IntSerializer(false)))
        }
    }

    @Test
    fun elementDecoderDefaults() {
        val decoder = Decoder(1, 2)
        with(Ha) {
            assertFalse(decoder.a())
            assertEquals(-1, decoder.a(int))
            assertEquals(1, decoder.a(int, 0, IntSerializer(false), 3, 8, null))
            // Only the fifth argument differs from the call above: with 8 the recorded previous
            // value is null, with 0 it is 3, as asserted below.
            assertEquals(2, decoder.a(int, 0, IntSerializer(false), 3, 0, null))
            // This call must throw before reaching Decoder.a, because previous ends with only two
            // entries.
            assertFailsWith<UnsupportedOperationException> { decoder.a(int, 0, IntSerializer(false), 3, 0, Any()) }
        }
        assertEquals(listOf<Any?>(null, 3), decoder.previous)
        assertNotNull(Ha.b())
    }
}
