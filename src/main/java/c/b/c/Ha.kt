/*
 * Builds a small interned string table at load time and holds a shared nullable array of bm, which
 * the two b overloads set and read. Initialisation registers a fresh five-slot array before
 * decoding, so b() returns non-null once Ha is loaded. The G9 extensions return fixed defaults or
 * pass element decoding to the four-argument a.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package c.b.c

import c.b.Gg
import c.b.Gh
import app.schema.descriptors.SerialDescriptor
import c.b.bm
import kotlin.internal.LowPriorityInOverloadResolution

object Ha {

    /**
     * Written only by b(Array) and read back by b(); each write replaces the previous array.
     */
    private var states: Array<bm?>? = null

    private val strings: Array<String?>

    // The string table is kept as length-prefixed chunks in two parts, each decoded with its own key
    init {
        val strings = arrayOfNulls<String>(5)
        val bms = arrayOfNulls<bm>(5)
        var count = 0
        b(bms)
        var source = ""
        var length = "".length
        // The first chunk length is fixed; each later length is read from the character just
        // before its chunk.
        var chunkLength = 'd'.code
        var start = -1
        var key = 8
        var lastPart = false
        while (true) {
            // Steps over the length character so the substring starts at the chunk text.
            start++
            if (length > 0) strings[count++] = decode(key, prepare(source.substring(start, start + chunkLength)))
            start += chunkLength
            if (start < length) {
                chunkLength = source[start].code
                continue
            }
            if (lastPart) {
                break
            }
            // Second part: restarts the scan with key 12 and first length 12, and lastPart makes
            // the next exhaustion end the loop.
            source = ""
            length = "".length
            chunkLength = '\u000c'.code
            start = -1
            key = 12
            lastPart = true
        }
        this.strings = strings
    }

    @Gh
    @JvmStatic
    fun G9.a(): Boolean = false

    @JvmStatic
    fun G9.a(
        descriptor: SerialDescriptor
    ): Int = -1

    // Uses null for previousValue when the mask has bit 3 (8) set; a non-null handler is rejected
    @JvmStatic
    fun G9.a(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Gg<*>,
        previousValue: Any?,
        mask: Int,
        handler: Any?
    ): Any? {
        if (handler != null) {
            throw UnsupportedOperationException(strings[0])
        }
        var oldValue = previousValue
        if ((mask and 8) != 0) {
            oldValue = null
        }
        // For example, mask 9 has bit 8 set, so the old value becomes null, while mask 4 keeps
        // previousValue.
        return a(descriptor, index, deserializer, oldValue)
    }

    @Deprecated(message = "Please migrate to decodeElement method which accepts old value." +
                "Feel free to ignore it if your format does not support updates.", level = DeprecationLevel.HIDDEN)
    @LowPriorityInOverloadResolution
    @JvmStatic
    fun <T> G9.a(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Gg<T>
    ): T {

        // This hidden overload forwards with a null old value.
        return a(descriptor, index, deserializer, null)
    }

    @Deprecated(message = "Please migrate to decodeElement method which accepts old value." +
                "Feel free to ignore it if your format does not support updates.", level = DeprecationLevel.HIDDEN)
    @LowPriorityInOverloadResolution
    @JvmStatic
    fun <T> G9.b(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Gg<T>
    ): T? {

        return b(descriptor, index, deserializer, null)
    }

    @JvmStatic
    fun b(states: Array<bm?>?) {
        this.states = states
    }

    @JvmStatic
    fun b(): Array<bm?>? {
        return states
    }

    private fun prepare(text: String): CharArray {
        val chars = text.toCharArray()
        if (chars.size < 2) {
            // Single-character chunks get an extra XOR with 0x3f before the keyed decode.
            chars[0] = (chars[0].code xor 0x3f).toChar()
        }
        return chars
    }

    private fun decode(key: Int, chars: CharArray): String {
        for (index in chars.indices) {
            // The mask cycles every seven characters: index 8 gives 8 % 7 = 1 and so the second
            // entry.
            val mask = when (index % 7) {
                0 -> 97
                1 -> 76
                2 -> 87
                3 -> 108
                4 -> 43
                5 -> 126
                else -> 63
            }
            chars[index] = (chars[index].code xor (key xor mask)).toChar()
        }
        return String(chars).intern()
    }
}
