// kotlinx-serialization-core's descriptors package as the merged lambda classes use it: r_2 stands in for the internal SerialDescriptorImpl (any descriptor, for its
// toString element printer b); x_2 holds the default `{}` builders of buildClassSerialDescriptor and
// buildSerialDescriptor (SerialDescriptors.kt, private).
package kotlinx.serialization.descriptors

class r_2(descriptor: SerialDescriptor) : SerialDescriptor by descriptor {
    companion object {
        fun b(descriptor: r_2, index: Int): CharSequence =
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
    }
}

object x_2 {
    fun a(builder: ClassSerialDescriptorBuilder) = Unit

    fun b(builder: ClassSerialDescriptorBuilder) = Unit
}
