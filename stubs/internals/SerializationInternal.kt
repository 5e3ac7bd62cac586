// Stand-ins for kotlinx-serialization-core's internal serializers (package kotlinx.serialization.internal) as the
// merged lambda classes call their lambdas under R8 names: y0_2 is ObjectSerializer (its annotations; b the
// descriptor lazy, a its builder), G0_2 PluginGeneratedSerialDescriptor (any descriptor, for its toString element
// printer a), Y0_2 TripleSerializer (its three serializers, for the descriptor builder a), J_2 EnumSerializer (its
// values and overriddenDescriptor, for the descriptor lazy a).
@file:OptIn(InternalSerializationApi::class)

package kotlinx.serialization.internal

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class y0_2(val annotations: List<Annotation> = emptyList()) {
    companion object {
        fun a(serializer: y0_2, builder: ClassSerialDescriptorBuilder) {
            builder.annotations = serializer.annotations
        }

        fun b(serialName: String, serializer: y0_2): SerialDescriptor =
            buildSerialDescriptor(serialName, StructureKind.OBJECT) { a(serializer, this) }
    }
}

class G0_2(descriptor: SerialDescriptor) : SerialDescriptor by descriptor {
    companion object {
        fun a(descriptor: G0_2, index: Int): CharSequence =
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
    }
}

class Y0_2(val aSerializer: KSerializer<*>, val bSerializer: KSerializer<*>, val cSerializer: KSerializer<*>) {
    companion object {
        fun a(serializer: Y0_2, builder: ClassSerialDescriptorBuilder) {
            builder.element("first", serializer.aSerializer.descriptor)
            builder.element("second", serializer.bSerializer.descriptor)
            builder.element("third", serializer.cSerializer.descriptor)
        }
    }
}

class J_2(val values: Array<out Enum<*>>, val overriddenDescriptor: SerialDescriptor? = null) {
    /** An enum descriptor: one element per constant, each an object named "serialName.NAME". */
    fun createUnmarkedDescriptor(serialName: String): SerialDescriptor =
        buildSerialDescriptor(serialName, SerialKind.ENUM) {
            values.forEach { element(it.name, buildSerialDescriptor("$serialName.${it.name}", StructureKind.OBJECT)) }
        }

    companion object {
        fun a(serializer: J_2, serialName: String): SerialDescriptor =
            serializer.overriddenDescriptor ?: serializer.createUnmarkedDescriptor(serialName)
    }
}
