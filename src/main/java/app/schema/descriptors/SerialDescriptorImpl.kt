/*
 * Answers every element query by indexing the builder it keeps, so the elements are exactly those
 * the builder action added; indices are not range-checked here.
 */
package app.schema.descriptors

/**
 * The descriptor that [buildClassSerialDescriptor] and [buildSerialDescriptor] return; its elements are the builder's.
 */
internal class SerialDescriptorImpl(
  override val serialName: String,
  override val kind: SerialKind,
  override val elementsCount: Int,
  typeParameters: List<SerialDescriptor>,
  private val builder: ClassSerialDescriptorBuilder,
) : SerialDescriptor {
  override fun getElementName(index: Int): String = builder.elementNames[index]

  override fun getElementDescriptor(index: Int): SerialDescriptor = builder.elementDescriptors[index]

  override fun getElementAnnotations(index: Int): List<Annotation> = builder.elementAnnotations[index]

  override fun isElementOptional(index: Int): Boolean = builder.elementOptional[index]

  /**
   * Joins one formatted entry per index inside the serial name's parentheses, e.g. Person(entry,
   * entry) for two elements or Person() for none.
   */
  override fun toString(): String =
    (0 until elementsCount).joinToString(", ", "$serialName(", ")", transform = ElementFormatter(this))
}
