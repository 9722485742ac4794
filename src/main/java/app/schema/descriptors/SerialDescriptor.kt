/*
 * Declares what every descriptor answers: a name, a kind and element data looked up by position;
 * nullability is false unless an implementation overrides it.
 */
package app.schema.descriptors

/**
 * Describes the shape of a serializable type: its name, its kind and its elements.
 */
public interface SerialDescriptor {
  public val serialName: String

  public val kind: SerialKind

  public val isNullable: Boolean get() = false

  public val elementsCount: Int

  public fun getElementName(index: Int): String

  public fun getElementDescriptor(index: Int): SerialDescriptor

  public fun getElementAnnotations(index: Int): List<Annotation>

  public fun isElementOptional(index: Int): Boolean
}
