// Stand-in for the provider lambda of kotlinx-serialization-core's SerializersModuleCollector.contextual(kClass,
// serializer) default: the same serializer, whatever the type arguments' serializers.
package kotlinx.serialization.modules

import kotlinx.serialization.KSerializer

object SerializersModuleCollectorLambdas {
    fun contextualProvider(serializer: KSerializer<*>, typeArgumentsSerializers: List<*>): KSerializer<*> = serializer
}
