// R8 merge of three transport-runtime factories, as ServiceLocator.java builds them: (instance, 2) =
// InstanceFactory.create(instance); (context, 1) = SchemaManager_Factory (with the library's database name and schema
// version); () = SchedulingConfigModule_ConfigFactory (with the library's wall clock).
package o2;

import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import javax.inject.Provider;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class InstanceSchemaConfigFactory implements e5.Provider {
    private final Provider factory;

    // The kind picks the factory: 1 treats value as a Provider of the context and builds a schema
    // manager factory, while every other kind, such as 2, wraps value as a fixed instance, so
    // (ctx, 2) yields a provider whose get returns ctx.
    public InstanceSchemaConfigFactory(Object value, int kind) {
        // If kind is 1 and value is not a Provider, the cast fails here, at construction, not at a
        // later get.
        factory = kind == 1
                ? SchemaManager_Factory.create((Provider) value, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create())
                : InstanceFactory.create(value);
    }

    // Needs no arguments because the config factory takes only the library's clock.
    public InstanceSchemaConfigFactory() {
        factory = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());
    }

    @Override
    public Object get() {
        return factory.get();
    }
}
