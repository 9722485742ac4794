/*
 * Builds descriptors through three entry points that each reject a blank serial name. The two
 * builder functions run the caller's action on a fresh builder, then wrap that builder with the
 * element count it reached. Failure messages come from an encoded table assembled once when the
 * file loads.
 */
package app.schema.descriptors

import app.schema.ExperimentalApiMarker
import app.schema.internal.PrimitiveDescriptor

public fun PrimitiveSerialDescriptor(
  serialName: String,
  kind: PrimitiveKind,
): SerialDescriptor {
  require(serialName.isNotBlank()) { strings[8] }
  return PrimitiveDescriptor(serialName, kind)
}

// Message table, kept encoded. Each blob is a run of chunks; every chunk after the first is
// preceded by one char holding its length.
@Suppress("UNCHECKED_CAST")
private val strings: Array<String> = run {
  // Every slot starts filled, so the unchecked cast to a non-null array at the end holds even if
  // fewer chunks are read.
  val result = Array<String?>(11) { "" }
  var count = 0
  fun readChunks(blob: String, firstLength: Int, key: Int) {
    if (blob.isEmpty()) return
    var offset = -1
    var length = firstLength
    while (true) {
      // Offset starts at -1 so the first increment lands on 0 for the first chunk; for later
      // chunks the increment steps past that chunk's length char.
      offset++
      result[count++] = decode(key, prepare(blob.substring(offset, offset + length)))
      offset += length
      if (offset >= blob.length) break
      length = blob[offset].code
    }
  }
  readChunks("", 14, 52)
  readChunks("", 7, 102)
  result as Array<String>
}

private fun prepare(s: String): CharArray {
  val chars = s.toCharArray()
  if (chars.size < 2) {
    chars[0] = (chars[0].code xor 0x2A).toChar()
  }
  return chars
}

/**
 * Each char is XORed with the key combined with a mask that cycles every seven positions, and the
 * result is interned.
 */
private fun decode(key: Int, chars: CharArray): String {
  for (index in chars.indices) {
    val mask = when (index % 7) {
      0 -> 70
      1 -> 117
      2 -> 13
      3 -> 112
      4 -> 43
      5 -> 7
      else -> 42
    }
    chars[index] = (chars[index].code xor (key xor mask)).toChar()
  }
  return String(chars).intern()
}

fun buildClassSerialDescriptor(serialName: String, typeParameters: Array<out SerialDescriptor>, builderAction: ClassSerialDescriptorBuilder.() -> Unit = EmptyClassBuilder.INSTANCE): SerialDescriptor {
  require(serialName.isNotBlank()) { strings[8] }
  val builder = ClassSerialDescriptorBuilder(serialName)
  // The action must finish before the count is read, because the element count is taken from the
  // names the action added.
  builderAction.invoke(builder)
  return SerialDescriptorImpl(serialName, StructureKind.CLASS, builder.elementNames.size, typeParameters.asList(), builder)
}


@ExperimentalApiMarker
fun buildSerialDescriptor(serialName: String, kind: SerialKind, vararg typeParameters: SerialDescriptor, builder: ClassSerialDescriptorBuilder.() -> Unit = EmptyBuilder.INSTANCE): SerialDescriptor {
  require(serialName.isNotBlank()) { strings[5] }
  // CLASS descriptors must come from buildClassSerialDescriptor; this builder takes every other
  // kind.
  require(kind != StructureKind.CLASS) { strings[4] }
  val classSerialDescriptorBuilder = ClassSerialDescriptorBuilder(serialName)
  classSerialDescriptorBuilder.builder()
  return SerialDescriptorImpl(
    serialName, kind, classSerialDescriptorBuilder.elementNames.size,
    typeParameters.asList(), classSerialDescriptorBuilder
  )
}
