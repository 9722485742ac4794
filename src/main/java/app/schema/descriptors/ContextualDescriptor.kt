/*
 * Wraps a descriptor so every member answers as the wrapped one does, adding only a context class;
 * the extension function builds one.
 */
package app.schema.descriptors

import kotlin.reflect.KClass

public fun SerialDescriptor.contextualDescriptor(context: KClass<*>): SerialDescriptor {
  return ContextualDescriptor(this, context)
}

/**
 * A descriptor that answers as [original] does and carries the class of its [context].
 */
public class ContextualDescriptor(
  private val original: SerialDescriptor,
  public val context: KClass<*>,
) : SerialDescriptor by original
