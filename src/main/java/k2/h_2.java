// Short name of transport-runtime's MetadataBackendRegistry_Factory, as ServiceLocator.java builds it.
package k2;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import javax.inject.Provider;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class h_2 implements e5.a_2 {
    private final Provider factory;

    public h_2(Provider context, Provider creationContextFactory) {
        factory = MetadataBackendRegistry_Factory.create(context, creationContextFactory);
    }

    @Override
    public Object get() {
        return factory.get();
    }
}
