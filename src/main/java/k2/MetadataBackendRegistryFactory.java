// transport-runtime's MetadataBackendRegistry_Factory, as ServiceLocator.java builds it.
package k2;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import javax.inject.Provider;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MetadataBackendRegistryFactory implements e5.Provider {
    private final Provider factory;

    // Passes both providers to the library factory unchanged; the second supplies the creation
    // contexts the registry needs.
    public MetadataBackendRegistryFactory(Provider context, Provider creationContextFactory) {
        factory = MetadataBackendRegistry_Factory.create(context, creationContextFactory);
    }

    @Override
    public Object get() {
        // Nothing is cached here; each get calls through to the library factory again.
        return factory.get();
    }
}
