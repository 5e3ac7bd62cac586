// R8 merge of three transport-runtime factories, told apart by their arity as ServiceLocator.java builds them (the
// clock and store-config arguments, constant to R8, come from the library's own factories): (packageName,
// schemaManager) = SQLiteEventStore_Factory; (executor, backendRegistry, workScheduler, eventStore, guard) =
// DefaultScheduler_Factory; (scheduler, uploader, initializer) = TransportRuntime_Factory.
package j2;

import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import javax.inject.Provider;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StoreSchedulerRuntimeFactory implements e5.Provider {
    private final Provider factory;

    public StoreSchedulerRuntimeFactory(Provider packageName, Provider schemaManager) {
        factory = SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(),
                EventStoreModule_StoreConfigFactory.create(), schemaManager, packageName);
    }

    public StoreSchedulerRuntimeFactory(Provider executor, Provider backendRegistry, Provider workScheduler, Provider eventStore, Provider guard) {
        factory = DefaultScheduler_Factory.create(executor, backendRegistry, workScheduler, eventStore, guard);
    }

    public StoreSchedulerRuntimeFactory(Provider scheduler, Provider uploader, Provider initializer) {
        factory = TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(),
                scheduler, uploader, initializer);
    }

    @Override
    public Object get() {
        return factory.get();
    }
}
