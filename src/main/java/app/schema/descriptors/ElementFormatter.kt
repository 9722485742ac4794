/*
 * Maps an element index to text made of its name, a shared separator and its descriptor's serial
 * name.
 */
package app.schema.descriptors

/**
 * Formats an element of a [SerialDescriptorImpl] as its name, a separator and the serial name of its descriptor.
 */
internal class ElementFormatter(private val descriptor: SerialDescriptorImpl) :
  Function1<Int, CharSequence> {
  override fun invoke(index: Int): CharSequence {
    return descriptor.getElementName(index) + separator + descriptor.getElementDescriptor(index).serialName
  }

  private companion object {
    /**
     * Computed once, on first use of the companion, and shared by every formatter.
     */
    private val separator: String =
      decode(81, prepare(""))

    private fun prepare(s: String): CharArray {
      val chars = s.toCharArray()
      if (chars.size == 1) {
        chars[0] = (chars[0].code xor 0x5D).toChar()
      }
      return chars
    }

    private fun decode(key: Int, chars: CharArray): String {
      // Each char is XORed with key combined with a mask that repeats every seven positions.
      for (index in chars.indices) {
        val mask = when (index % 7) {
          0 -> 47
          1 -> 76
          2 -> 41
          3 -> 57
          4 -> 39
          5 -> 21
          else -> 93
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
      }
      return String(chars).intern()
    }
  }
}
