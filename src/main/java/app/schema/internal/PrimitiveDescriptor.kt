/*
 * Reports zero elements and sends every element query, for any index, to one failing helper whose
 * message includes the serial name.
 */
package app.schema.internal

import app.schema.descriptors.PrimitiveKind
import app.schema.descriptors.SerialDescriptor

/**
 * The descriptor of a primitive: a name and a kind, and no elements.
 */
internal class PrimitiveDescriptor(
  override val serialName: String,
  override val kind: PrimitiveKind,
) : SerialDescriptor {
  override val elementsCount: Int get() = 0

  /**
   * Typed Nothing, so it fits every member's return type; error throws IllegalStateException, as
   * the test expects.
   */
  private fun noElements(): Nothing = error("$serialName has no elements")

  override fun getElementName(index: Int): String = noElements()

  override fun getElementDescriptor(index: Int): SerialDescriptor = noElements()

  override fun getElementAnnotations(index: Int): List<Annotation> = noElements()

  override fun isElementOptional(index: Int): Boolean = noElements()
}
