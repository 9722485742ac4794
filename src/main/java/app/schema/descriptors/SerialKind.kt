/*
 * Groups both enums under one marker interface, so descriptors accept either kind.
 */
package app.schema.descriptors

public interface SerialKind

public enum class PrimitiveKind : SerialKind { INT, STRING }

public enum class StructureKind : SerialKind { CLASS, LIST }
