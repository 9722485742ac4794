package app.schema

/**
 * Marks the experimental part of the descriptor API, such as [app.schema.descriptors.buildSerialDescriptor].
 */
public annotation class ExperimentalApiMarker
