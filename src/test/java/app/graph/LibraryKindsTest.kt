/*
 * Compares RouteLambdaFunction, MappingFunction and WalletAction, each picking its behaviour by an
 * integer kind, with what kotlinx.serialization and coil produce for the same input. Descriptor
 * kinds run inside the library's own builder functions and are compared through shape. shape
 * prints a descriptor's name, kind and annotations, then each element's name, serial name and
 * kind. The other tests cover element printers, serializer lookup by class, encoder and result
 * callbacks, and the name-to-index maps Json uses to read and write properties.
 */
package app.graph

import app.wallet.WalletAction
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.PolymorphicSerializerStandIn
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.SerialDescriptorImplStandIn
import kotlinx.serialization.SealedClassSerializerStandIn
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorStandIn
import kotlinx.serialization.internal.EnumSerializerStandIn
import kotlinx.serialization.internal.TripleSerializerStandIn
import kotlinx.serialization.internal.ObjectSerializerStandIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.AbstractJsonTreeEncoderStandIn
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.coil.DiskLruCache

/**
 * An interface with no serializer of its own, so lookup by class yields a polymorphic serializer.
 */
private interface Shape

private enum class Color { RED, GREEN }

@Serializable private data class Tile(val wordId: String, val letterCount: Int)

/**
 * Under snake case both aB and a_b become a_b, a name clash.
 */
@Serializable private data class Clash(val aB: Int, val a_b: Int)

/** The library kinds of the merged lambda classes, against what kotlinx.serialization and coil compute themselves. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class LibraryKindsTest {
    /**
     * One line for the header, then one per element, so a mismatch points to the element that
     * differs.
     */
    private fun SerialDescriptor.shape(): List<String> = listOf("$serialName $kind $annotations") +
        (0 until elementsCount).map { "${getElementName(it)}: ${getElementDescriptor(it).serialName} ${getElementDescriptor(it).kind}" }

    @Test
    fun descriptorBuildersBuildWhatTheLibraryBuilds() {
        val polymorphic = buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
            // Kind 8 adds the polymorphic holder's elements to the open descriptor being built.
            RouteLambdaFunction(PolymorphicSerializerStandIn(Shape::class), 8).invoke(this)
        }
        // The library names the built descriptor after the base class (withContext) afterwards.
        assertEquals(PolymorphicSerializer(Shape::class).descriptor.shape().drop(1), polymorphic.shape().drop(1))
        val triple = buildClassSerialDescriptor("kotlin.Triple") {
            RouteLambdaFunction(TripleSerializerStandIn(Int.serializer(), String.serializer(), Boolean.serializer()), 12).invoke(this)
        }
        assertEquals(TripleSerializer(Int.serializer(), String.serializer(), Boolean.serializer()).descriptor.shape(), triple.shape())
        // Kind 20 adds the elements of JsonElement's sealed descriptor.
        val element = buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKind.SEALED) { MappingFunction(20).invoke(this) }
        assertEquals(JsonElement.serializer().descriptor.shape(), element.shape())
        // Kinds 18 and 19 add nothing, so the result equals an empty class descriptor.
        val empty = buildClassSerialDescriptor("E") { MappingFunction(18).invoke(this); MappingFunction(19).invoke(this) }
        assertEquals(buildClassSerialDescriptor("E").shape(), empty.shape())
        // ObjectSerializer: the descriptor lazy (WalletAction 14) and its builder carrying the annotations (kind 10).
        assertEquals(Unit.serializer().descriptor.shape(), (WalletAction("kotlin.Unit", 14, ObjectSerializerStandIn()).invoke() as SerialDescriptor).shape())
        val names = JsonNames("m")
        // Kind 10 carries the holder's annotations onto the built descriptor, the same JsonNames
        // instance rather than a copy.
        assertSame(names, buildClassSerialDescriptor("M") { RouteLambdaFunction(ObjectSerializerStandIn(listOf(names)), 10).invoke(this) }.annotations.single())
        val sealed = SealedClassSerializer("S", Any::class, arrayOf(Int::class, String::class), arrayOf(Int.serializer(), String.serializer()))
        val bySerialName = mapOf("kotlin.Int" to Int.serializer(), "kotlin.String" to String.serializer())
        // Kind 12 builds the sealed descriptor from the base class and the serial-name map.
        val ours = WalletAction("S", 12, SealedClassSerializerStandIn(Any::class, bySerialName)).invoke() as SerialDescriptor
        assertEquals(sealed.descriptor.shape(), ours.shape())
        // Element 1 holds the subclasses; shape prints only its kind, so its own elements are
        // compared separately.
        assertEquals(sealed.descriptor.getElementDescriptor(1).shape(), ours.getElementDescriptor(1).shape())
        val colors = serializer<Color>().descriptor
        // With no descriptor supplied, kind 13 builds one from the entries under the given name;
        // it equals the plugin's.
        val enum = WalletAction(EnumSerializerStandIn(Color.entries.toTypedArray()), 13, colors.serialName).invoke() as SerialDescriptor
        assertEquals(colors, enum)
        assertEquals(colors.shape(), enum.shape())
        // With a descriptor supplied, kind 13 returns that very instance and ignores the name
        // "other".
        assertSame(colors, WalletAction(EnumSerializerStandIn(Color.entries.toTypedArray(), colors), 13, "other").invoke())
    }

    @Test
    fun elementPrintersAndSerializerLookups() {
        val built = buildClassSerialDescriptor("P") { element<Int>("x") }
        assertEquals("P(x: kotlin.Int)", built.toString())
        // Kind 9 prints element 0 as "name: serialName", the piece the descriptor's own toString
        // shows.
        assertEquals("x: kotlin.Int", RouteLambdaFunction(SerialDescriptorImplStandIn(built), 9).invoke(0))
        val generated = Tile.serializer().descriptor
        assertTrue(generated.toString().endsWith("Tile(wordId: kotlin.String, letterCount: kotlin.Int)"))
        // Kind 11 prints element 1 of a plugin-generated descriptor the same way.
        assertEquals("letterCount: kotlin.Int", RouteLambdaFunction(PluginGeneratedSerialDescriptorStandIn(generated), 11).invoke(1))
        // The serializer caches: the class's own, polymorphic for an interface, none for a plain class.
        assertSame(generated, (MappingFunction(16).invoke(Tile::class) as KSerializer<*>).descriptor)
        // Shape has no serializer of its own, so the lookup falls back to polymorphic; Thread has
        // none at all, so it gives null.
        assertTrue(MappingFunction(16).invoke(Shape::class) is PolymorphicSerializer<*>)
        assertNull(MappingFunction(16).invoke(Thread::class))
        // Kind 17 is the nullable form of the same lookup: still null for a class with no
        // serializer.
        assertTrue((MappingFunction(17).invoke(Tile::class) as KSerializer<*>).descriptor.isNullable)
        assertNull(MappingFunction(17).invoke(Thread::class))
        // contextual(kClass, serializer) provides the same serializer whatever the type arguments.
        assertSame(Int.serializer(), RouteLambdaFunction(Int.serializer(), 15).invoke(listOf(String.serializer())))
    }

    @Test
    fun callbacksAndJsonNames() {
        val cache = DiskLruCache()
        // Kind 7 reports the IOException to the disk cache, which marks its journal as having
        // errors.
        RouteLambdaFunction(cache, 7).invoke(IOException("disk full"))
        assertTrue(cache.hasJournalErrors)
        val encoder = AbstractJsonTreeEncoderStandIn().apply { tagStack += "a" }
        // With "a" on the tag stack, kind 13 stores the element under that tag.
        RouteLambdaFunction(encoder, 13).invoke(JsonPrimitive(1))
        assertEquals(mapOf("a" to JsonPrimitive(1)), encoder.content)
        val result = Ref.ObjectRef<Any?>()
        // Kind 14 writes the element into the ref, so the same JsonNull instance comes back.
        RouteLambdaFunction(result, 14).invoke(JsonNull)
        assertSame(JsonNull, result.element)
        val obj = JsonObject(mapOf("k\"" to JsonPrimitive(2)))
        // Kind 21 prints one entry with its key quoted and escaped, as "k\"":2 here; wrapped in
        // braces it must equal JsonObject's own text.
        assertEquals(obj.toString(), "{" + MappingFunction(21).invoke(obj.entries.single()) + "}")
        // Names read (15) and written (16): from the naming strategy for classes, lowercase enums when asked, else none.
        val snake = Json { namingStrategy = JsonNamingStrategy.SnakeCase }
        val tile = Tile.serializer().descriptor
        // SnakeCase turns wordId into word_id and letterCount into letter_count, each mapped to
        // its element index.
        assertEquals(mapOf("word_id" to 0, "letter_count" to 1), WalletAction(tile, 15, snake).invoke())
        // Kind 16 gives the written names as an array in element order.
        assertEquals(listOf("word_id", "letter_count"), (WalletAction(tile, 16, JsonNamingStrategy.SnakeCase).invoke() as Array<*>).toList())
        val colors = serializer<Color>().descriptor
        // Case-insensitive enum decoding maps lowercased names to their indexes.
        assertEquals(mapOf("red" to 0, "green" to 1), WalletAction(colors, 15, Json { decodeEnumsCaseInsensitive = true }).invoke())
        // With no naming strategy and no case folding, there are no alternate names and the map is
        // empty.
        assertEquals(emptyMap<String, Int>(), WalletAction(tile, 15, Json).invoke())
        val real = assertThrows(SerializationException::class.java) { snake.decodeFromString(Clash.serializer(), """{"a_b":1}""") }
        // Both properties map to a_b, so building the map throws with the same message as the
        // library's own decoding.
        val clash = assertThrows(SerializationException::class.java) { WalletAction(Clash.serializer().descriptor, 15, snake).invoke() }
        assertEquals(real.message, clash.message)
    }
}
