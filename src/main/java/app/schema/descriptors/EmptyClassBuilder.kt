/*
 * Provides one reusable action that takes a ClassSerialDescriptorBuilder and adds nothing to it.
 */
package app.schema.descriptors

/**
 * Default, no-op builder action of [buildClassSerialDescriptor].
 */
internal class EmptyClassBuilder internal constructor() :
  Function1<ClassSerialDescriptorBuilder, Unit> {
  override fun invoke(builder: ClassSerialDescriptorBuilder) {}

  public companion object {
    /**
     * Exposed as a static field, so Java code reads it without a getter.
     */
    @JvmField
    public val INSTANCE: EmptyClassBuilder = EmptyClassBuilder()
  }
}
