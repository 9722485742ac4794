/*
 * Checks the three descriptor builders and the contextual wrapper against two shared primitive
 * descriptors: names, kinds, element data by position and rendering, plus the rejections of blank
 * names, duplicate element names and CLASS in the general builder.
 */
package app.schema.descriptors

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class SerialDescriptorsTest {
  annotation class Tag

  private val int = PrimitiveSerialDescriptor("Int", PrimitiveKind.INT)
  private val string = PrimitiveSerialDescriptor("String", PrimitiveKind.STRING)

  @Test
  fun primitiveDescriptor() {
    assertEquals("Int", int.serialName)
    assertEquals(PrimitiveKind.INT, int.kind)
    assertEquals(0, int.elementsCount)
    // Any index fails, even 0, because a primitive has no elements; the failure type is
    // IllegalStateException, unlike the name checks.
    assertFailsWith<IllegalStateException> { int.getElementName(0) }
    assertFailsWith<IllegalArgumentException> { PrimitiveSerialDescriptor(" ", PrimitiveKind.INT) }
  }

  @Test
  fun classDescriptor() {
    val person = buildClassSerialDescriptor("Person", emptyArray()) {
      element("name", string)
      // Only this element sets annotations and optionality, so the assertions below can tell the
      // positions apart: name gets no annotations and false.
      element("age", int, listOf(Tag()), isOptional = true)
    }
    assertEquals(StructureKind.CLASS, person.kind)
    assertEquals(2, person.elementsCount)
    assertEquals(listOf("name", "age"), List(2) { person.getElementName(it) })
    assertEquals(int, person.getElementDescriptor(1))
    // Annotation instances compare by value, so a fresh Tag() equals the stored one.
    assertEquals(listOf(emptyList(), listOf(Tag())), List(2) { person.getElementAnnotations(it) })
    assertEquals(listOf(false, true), List(2) { person.isElementOptional(it) })
    // Only the order of element names and type names is pinned; whatever the formatter puts
    // between them is matched by .*.
    assertTrue(Regex("""Person\(name.*String, age.*Int\)""").matches(person.toString()), person.toString())
    assertFailsWith<IllegalArgumentException> { buildClassSerialDescriptor("", emptyArray()) }
    assertFailsWith<IllegalArgumentException> {
      // A repeated element name is expected to fail with IllegalArgumentException even when the
      // two descriptors differ.
      buildClassSerialDescriptor("Twice", emptyArray()) { element("a", int); element("a", string) }
    }
  }

  @Test
  fun descriptorOfAnotherKind() {
    val list = buildSerialDescriptor("IntList", StructureKind.LIST, int) { element("0", int) }
    assertEquals(StructureKind.LIST, list.kind)
    assertEquals("0", list.getElementName(0))
    assertEquals(int, list.getElementDescriptor(0))
    assertFailsWith<IllegalArgumentException> { buildSerialDescriptor("Class", StructureKind.CLASS) }
    assertFailsWith<IllegalArgumentException> { buildSerialDescriptor(" ", StructureKind.LIST) }
  }

  @Test
  fun contextualDescriptor() {
    val person = buildClassSerialDescriptor("Person", emptyArray()) { element("name", string) }
    val contextual = person.contextualDescriptor(String::class)
    // The cast is needed because contextualDescriptor returns the plain interface type.
    assertEquals(String::class, (contextual as ContextualDescriptor).context)
    assertEquals("Person", contextual.serialName)
    assertEquals(StructureKind.CLASS, contextual.kind)
    assertEquals(string, contextual.getElementDescriptor(0))
  }
}
