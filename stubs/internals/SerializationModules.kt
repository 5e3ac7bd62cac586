// Stand-in for the provider lambda of kotlinx-serialization-core's SerializersModuleCollector.contextual(kClass,
// serializer) default (R8 name modules.k_2.a): the same serializer, whatever the type arguments' serializers.
package kotlinx.serialization.modules

import kotlinx.serialization.KSerializer

object k_2 {
    fun a(serializer: KSerializer<*>, typeArgumentsSerializers: List<*>): KSerializer<*> = serializer
}
