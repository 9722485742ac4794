/*
 * Collects the elements of a class descriptor into four parallel lists indexed by element
 * position. Each call to element appends a name, a descriptor, annotations and an optional flag
 * together, so the lists stay the same length and in call order. A duplicate name is rejected
 * before anything is appended. The rejection message comes from a table built once in the
 * companion object.
 */
package app.schema.descriptors

public class ClassSerialDescriptorBuilder(
  private val serialName: String,
) {
  public var annotations: List<Annotation> = emptyList()
    private set

  public val elementNames: MutableList<String> = mutableListOf()

  /**
   * Mirrors elementNames so duplicate checks are constant-time; only element updates both, which
   * keeps them in step.
   */
  private val elementNameSet: MutableSet<String> = HashSet()

  public val elementDescriptors: MutableList<SerialDescriptor> = mutableListOf()

  public val elementAnnotations: MutableList<List<Annotation>> = mutableListOf()

  public val elementOptional: MutableList<Boolean> = mutableListOf()

  public fun element(
    elementName: String,
    descriptor: SerialDescriptor,
    annotations: List<Annotation> = emptyList(),
    isOptional: Boolean = false,
  ) {
    // HashSet.add returns false for a name already present, so require throws
    // IllegalArgumentException and no list changes.
    require(elementNameSet.add(elementName)) {
      strings[4] + elementName +
          strings[2]
    }

    this.elementNames += elementName
    this.elementDescriptors += descriptor
    this.elementAnnotations += annotations
    this.elementOptional += isOptional
  }

  private companion object {
    // Message table, kept encoded. Each blob is a run of chunks; every chunk after the first is
    // preceded by one char holding its length.
    @Suppress("UNCHECKED_CAST")
    private val strings: Array<String> = run {
      val result = Array<String?>(6) { "" }
      var count = 0
      // The first chunk has length firstLength; after it, the char at the new offset gives the
      // next length, and offset++ skips that char.
      fun readChunks(blob: String, firstLength: Int, key: Int) {
        if (blob.isEmpty()) return
        var offset = -1
        var length = firstLength
        while (true) {
          offset++
          result[count++] = decode(key, prepare(blob.substring(offset, offset + length)))
          offset += length
          if (offset >= blob.length) break
          length = blob[offset].code
        }
      }
      readChunks("", 10, 2)
      readChunks("", 19, 12)
      result as Array<String>
    }

    private fun prepare(s: String): CharArray {
      val chars = s.toCharArray()
      if (chars.size < 2) {
        chars[0] = (chars[0].code xor 0x63).toChar()
      }
      return chars
    }

    private fun decode(key: Int, chars: CharArray): String {
      for (index in chars.indices) {
        // The mask cycles every seven chars; for example, index 8 uses mask 100, XORed with key.
        val mask = when (index % 7) {
          0 -> 43
          1 -> 100
          2 -> 49
          3 -> 16
          4 -> 106
          5 -> 38
          else -> 99
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
      }
      return String(chars).intern()
    }
  }
}
