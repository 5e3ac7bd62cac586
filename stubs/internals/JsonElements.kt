// Two of kotlinx-serialization-json's private lambdas, as the merged lambda classes call them: the internal
// JsonElementSerializer's descriptor builder (its five element kinds; the library defers each descriptor, which only
// matters while its own objects initialise) and JsonObject's toString entry printer.
package kotlinx.serialization.json

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object JsonElementSerializerLambdas {
    fun descriptorBuilder(builder: ClassSerialDescriptorBuilder) {
        builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
        builder.element("JsonNull", JsonNull.serializer().descriptor)
        builder.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
        builder.element("JsonObject", JsonObject.serializer().descriptor)
        builder.element("JsonArray", JsonArray.serializer().descriptor)
    }
}

object JsonObjectLambdas {
    /** The key quoted as a JSON string, a colon, then the value as JSON. */
    fun entryToString(entry: Map.Entry<*, *>): CharSequence = JsonPrimitive(entry.key as String).toString() + ":" + entry.value as JsonElement
}
