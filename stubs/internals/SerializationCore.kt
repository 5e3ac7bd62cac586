// Stand-ins for kotlinx-serialization-core lambdas that the merged lambda classes call (package
// kotlinx.serialization): PolymorphicSerializerStandIn holds what PolymorphicSerializer's descriptor builder reads
// (baseClass and the private _annotations), SealedClassSerializerStandIn what SealedClassSerializer's descriptor lazy
// reads (baseClass, the private serialName2Serializer and _annotations), SerializersCacheLambdas the file-private
// SerializersCache lambdas. Each builds what the library's lambda builds.
@file:OptIn(InternalSerializationApi::class)

package kotlinx.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class PolymorphicSerializerStandIn(val baseClass: KClass<*>, val annotations: List<Annotation> = emptyList()) {
    companion object {
        /** The descriptor's builder: a "type" string and a contextual "value" named after the base class. */
        fun descriptorBuilder(serializer: PolymorphicSerializerStandIn, builder: ClassSerialDescriptorBuilder) {
            builder.element("type", String.serializer().descriptor)
            val value = "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>"
            builder.element("value", buildSerialDescriptor(value, SerialKind.CONTEXTUAL))
            builder.annotations = serializer.annotations
        }
    }
}

class SealedClassSerializerStandIn(
    val baseClass: KClass<*>,
    val serialName2Serializer: Map<String, KSerializer<*>>,
    val annotations: List<Annotation> = emptyList(),
) {
    companion object {
        /** The descriptor lazy: a sealed descriptor, its "value" holding one element per subclass serial name. */
        fun descriptor(serialName: String, serializer: SealedClassSerializerStandIn): SerialDescriptor =
            buildSerialDescriptor(serialName, PolymorphicKind.SEALED) {
                element("type", String.serializer().descriptor)
                val value = "kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>"
                val elementDescriptor = buildSerialDescriptor(value, SerialKind.CONTEXTUAL) {
                    serializer.serialName2Serializer.forEach { (name, s) -> element(name, s.descriptor) }
                }
                element("value", elementDescriptor)
                annotations = serializer.annotations
            }
    }
}

object SerializersCacheLambdas {
    /** SERIALIZERS_CACHE's compute: the class's serializer, polymorphic for an interface, else null. */
    @Suppress("UNCHECKED_CAST")
    fun serializer(kClass: KClass<*>): KSerializer<*>? = (kClass as KClass<Any>).serializerOrNull()
        ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null

    /** SERIALIZERS_CACHE_NULLABLE's compute: the same serializer made nullable. */
    @Suppress("UNCHECKED_CAST")
    fun nullableSerializer(kClass: KClass<*>): KSerializer<*>? = (serializer(kClass) as KSerializer<Any>?)?.nullable
}
