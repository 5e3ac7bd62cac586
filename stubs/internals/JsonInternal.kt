// Stand-ins for kotlinx-serialization-json internals (package kotlinx.serialization.json.internal) as the merged
// lambda classes call their lambdas: AbstractJsonTreeEncoder as an object's tree encoder (its tag stack and
// putElement; putNestedElement is beginStructure's consumer for a nested structure), writeJson's consumer
// (TreeJsonEncoder.kt), and the schema-cache lambdas of JsonNamesMap.kt (the names a property or enum value is also
// read under, the names each element is written under). A clash of names throws SerializationException (the
// library throws its internal JsonException, a SerializationException, with the same message).
@file:OptIn(ExperimentalSerializationApi::class)

package kotlinx.serialization.json.internal

import kotlin.jvm.internal.Ref
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy

class AbstractJsonTreeEncoderStandIn {
    val tagStack = ArrayList<String>()
    val content = LinkedHashMap<String, JsonElement>()
    val currentTag: String get() = tagStack.last()

    fun putElement(key: String, element: JsonElement) {
        content[key] = element
    }

    companion object {
        fun putNestedElement(encoder: AbstractJsonTreeEncoderStandIn, node: JsonElement) = encoder.putElement(encoder.currentTag, node)
    }
}

object WriteJsonLambdas {
    fun setResult(result: Ref.ObjectRef<in JsonElement>, node: JsonElement) {
        result.element = node
    }
}

object JsonNamesMapLambdas {
    fun deserializationNamesMap(descriptor: SerialDescriptor, json: Json): Map<String, Int> {
        val builder = LinkedHashMap<String, Int>()
        fun putOrThrow(name: String, index: Int) {
            val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
            if (name in builder) {
                throw SerializationException(
                    "The suggested name '$name' for $entity ${descriptor.getElementName(index)} is already one of the " +
                        "names for $entity ${descriptor.getElementName(builder.getValue(name))} in $descriptor"
                )
            }
            builder[name] = index
        }
        val useLowercaseEnums = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
        val strategyForClasses = if (descriptor.kind == StructureKind.CLASS) json.configuration.namingStrategy else null
        for (i in 0 until descriptor.elementsCount) {
            descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()?.names?.forEach { name ->
                putOrThrow(if (useLowercaseEnums) name.lowercase() else name, i)
            }
            val nameToPut = when {
                useLowercaseEnums -> descriptor.getElementName(i).lowercase()
                strategyForClasses != null -> strategyForClasses.serialNameForJson(descriptor, i, descriptor.getElementName(i))
                else -> null
            }
            nameToPut?.let { putOrThrow(it, i) }
        }
        return builder.ifEmpty { emptyMap() }
    }

    fun serializationNames(descriptor: SerialDescriptor, strategy: JsonNamingStrategy): Array<String> =
        Array(descriptor.elementsCount) { strategy.serialNameForJson(descriptor, it, descriptor.getElementName(it)) }
}
