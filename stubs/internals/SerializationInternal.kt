// Stand-ins for kotlinx-serialization-core's internal serializers (package kotlinx.serialization.internal) as the
// merged lambda classes call their lambdas: ObjectSerializer (its annotations; the descriptor lazy and its builder),
// PluginGeneratedSerialDescriptor (any descriptor, for its toString element printer), TripleSerializer (its three
// serializers, for the descriptor builder), EnumSerializer (its values and overriddenDescriptor, for the descriptor
// lazy).
@file:OptIn(InternalSerializationApi::class)

package kotlinx.serialization.internal

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class ObjectSerializerStandIn(val annotations: List<Annotation> = emptyList()) {
    companion object {
        fun descriptorBuilder(serializer: ObjectSerializerStandIn, builder: ClassSerialDescriptorBuilder) {
            builder.annotations = serializer.annotations
        }

        fun descriptor(serialName: String, serializer: ObjectSerializerStandIn): SerialDescriptor =
            buildSerialDescriptor(serialName, StructureKind.OBJECT) { descriptorBuilder(serializer, this) }
    }
}

class PluginGeneratedSerialDescriptorStandIn(descriptor: SerialDescriptor) : SerialDescriptor by descriptor {
    companion object {
        fun elementToString(descriptor: PluginGeneratedSerialDescriptorStandIn, index: Int): CharSequence =
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
    }
}

class TripleSerializerStandIn(val aSerializer: KSerializer<*>, val bSerializer: KSerializer<*>, val cSerializer: KSerializer<*>) {
    companion object {
        fun descriptorBuilder(serializer: TripleSerializerStandIn, builder: ClassSerialDescriptorBuilder) {
            builder.element("first", serializer.aSerializer.descriptor)
            builder.element("second", serializer.bSerializer.descriptor)
            builder.element("third", serializer.cSerializer.descriptor)
        }
    }
}

class EnumSerializerStandIn(val values: Array<out Enum<*>>, val overriddenDescriptor: SerialDescriptor? = null) {
    /** An enum descriptor: one element per constant, each an object named "serialName.NAME". */
    fun createUnmarkedDescriptor(serialName: String): SerialDescriptor =
        buildSerialDescriptor(serialName, SerialKind.ENUM) {
            values.forEach { element(it.name, buildSerialDescriptor("$serialName.${it.name}", StructureKind.OBJECT)) }
        }

    companion object {
        fun descriptor(serializer: EnumSerializerStandIn, serialName: String): SerialDescriptor =
            serializer.overriddenDescriptor ?: serializer.createUnmarkedDescriptor(serialName)
    }
}
