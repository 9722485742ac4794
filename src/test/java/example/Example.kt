/*
 * Round-trips nullable ints through a list-backed format and prints the descriptors built along
 * the way. ListEncoder appends marks and values to one list, ListDecoder reads that list back in
 * order, and NullableIntSerializer bridges the two by casting to these concrete classes, so any
 * other encoder or decoder fails the cast.
 */
package example

import app.schema.descriptors.ContextualDescriptor
import app.schema.descriptors.PrimitiveKind
import app.schema.descriptors.PrimitiveSerialDescriptor
import app.schema.descriptors.SerialDescriptor
import app.schema.descriptors.StructureKind
import app.schema.descriptors.buildClassSerialDescriptor
import app.schema.descriptors.buildSerialDescriptor
import app.schema.descriptors.contextualDescriptor
import c.b.Gg
import c.b.Gr
import c.b.c.Hb
import c.b.c.Hd
import c.b.c.He
import c.b.c.Hf
import c.b.c.Hg

/** A tiny format: writes marks and values to a list. */
class ListEncoder : Hf {
    val written = mutableListOf<Any?>()
    /**
     * Structures record nothing here; each call returns a new, empty structure encoder.
     */
    override fun b(descriptor: SerialDescriptor): Hb = object : Hb {}
    override fun b() { written += "not null" }
    override fun c() { written += "null" }
}

/** Reads back what [ListEncoder] wrote. */
class ListDecoder(written: List<Any?>) : Hd {
    private val values = written.iterator()
    fun next(): Any? = values.next()
    /**
     * Any entry other than the not-null string counts as absent, and one entry is consumed either
     * way.
     */
    override fun c(): Boolean = next() == "not null"
    override fun d(): Nothing? = null
}

object NullableIntSerializer : Gr<Int?>, Gg<Int?> {
    /**
     * isNullable keeps its default false; the defaults test expects null to be written with a null
     * mark for such descriptors.
     */
    override val descriptor = PrimitiveSerialDescriptor("Int", PrimitiveKind.INT)
    override fun serialize(encoder: Hf, value: Int?) { (encoder as ListEncoder).written += value }
    override fun deserialize(decoder: Hd): Int? = (decoder as ListDecoder).next() as Int?
}

fun main() {
    val int = PrimitiveSerialDescriptor("Int", PrimitiveKind.INT)
    println("primitive: ${int.serialName} ${int.kind}")
    val person = buildClassSerialDescriptor("Person", emptyArray()) {
        element("name", PrimitiveSerialDescriptor("String", PrimitiveKind.STRING))
        element("age", int, isOptional = true)
    }
    println("class: $person, age optional: ${person.isElementOptional(1)}")
    val list = buildSerialDescriptor("IntList", StructureKind.LIST, int) { element("0", int) }
    println("other kind: $list ${list.kind}")
    val contextual = person.contextualDescriptor(Any::class)
    println("contextual: ${contextual.serialName} in ${(contextual as ContextualDescriptor).context.simpleName}")

    val values = listOf(null, 42)
    val encoder = ListEncoder()
    with(Hg) { values.forEach { encoder.b(NullableIntSerializer, it) } }
    println("in: $values, written: ${encoder.written}")
    val decoder = ListDecoder(encoder.written)
    // The mapped element is ignored; each call reads the next entries, so decoding must repeat the
    // writes in number and order.
    println("out: ${with(He) { values.map { decoder.b(NullableIntSerializer) } }}")
}
