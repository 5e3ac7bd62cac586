// Two of kotlinx-serialization-json's private lambdas under their R8 names, as the merged lambda classes call them: p_2.a is the
// internal JsonElementSerializer's descriptor builder (its five element kinds; the library defers each descriptor,
// which only matters while its own objects initialise), F_2.b JsonObject's toString entry printer.
package kotlinx.serialization.json

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object p_2 {
    fun a(builder: ClassSerialDescriptorBuilder) {
        builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
        builder.element("JsonNull", JsonNull.serializer().descriptor)
        builder.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
        builder.element("JsonObject", JsonObject.serializer().descriptor)
        builder.element("JsonArray", JsonArray.serializer().descriptor)
    }
}

object F_2 {
    /** The key quoted as a JSON string, a colon, then the value as JSON. */
    fun b(entry: Map.Entry<*, *>): CharSequence = JsonPrimitive(entry.key as String).toString() + ":" + entry.value as JsonElement
}
