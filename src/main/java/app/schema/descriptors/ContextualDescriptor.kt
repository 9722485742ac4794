package app.schema.descriptors

import kotlin.reflect.KClass

/**
 * A descriptor that answers as [original] does and carries the class of its [context].
 */
public class ContextualDescriptor(
  private val original: SerialDescriptor,
  public val context: KClass<*>,
) : SerialDescriptor by original
