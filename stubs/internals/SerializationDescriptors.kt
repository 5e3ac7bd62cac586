// kotlinx-serialization-core's descriptors package as the merged lambda classes use it: SerialDescriptorImplStandIn
// stands in for the internal SerialDescriptorImpl (any descriptor, for its toString element printer);
// SerialDescriptorsLambdas holds the default `{}` builders of buildClassSerialDescriptor and buildSerialDescriptor
// (SerialDescriptors.kt, private).
package kotlinx.serialization.descriptors

class SerialDescriptorImplStandIn(descriptor: SerialDescriptor) : SerialDescriptor by descriptor {
    companion object {
        fun elementToString(descriptor: SerialDescriptorImplStandIn, index: Int): CharSequence =
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
    }
}

object SerialDescriptorsLambdas {
    fun emptyClassBuilder(builder: ClassSerialDescriptorBuilder) = Unit

    fun emptyBuilder(builder: ClassSerialDescriptorBuilder) = Unit
}
