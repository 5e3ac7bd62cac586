// R8 merge of two transport-runtime factories on the application context, by kind, as ServiceLocator.java builds
// them: 0 = CreationContextFactory_Factory (with the library's wall and uptime clocks), 1 =
// EventStoreModule_PackageNameFactory.
package k2;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import javax.inject.Provider;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ContextFactory implements e5.Provider {
    private final Provider factory;

    public ContextFactory(Provider context, int kind) {
        factory = kind == 0
                ? CreationContextFactory_Factory.create(context, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create())
                : EventStoreModule_PackageNameFactory.create(context);
    }

    @Override
    public Object get() {
        return factory.get();
    }
}
