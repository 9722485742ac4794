/*
 * Holds one shared builder action that leaves its ClassSerialDescriptorBuilder unchanged.
 */
package app.schema.descriptors

/**
 * Default, no-op builder of [buildSerialDescriptor].
 */
internal class EmptyBuilder internal constructor() :
  Function1<ClassSerialDescriptorBuilder, Unit> {
  override fun invoke(builder: ClassSerialDescriptorBuilder) {}

  public companion object {
    /**
     * Exposed as a static field for Java callers.
     */
    @JvmField
    public val INSTANCE: EmptyBuilder = EmptyBuilder()
  }
}
