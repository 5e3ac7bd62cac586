// transport-runtime's Uploader_Factory as ServiceLocator.java builds it (the clocks, constant to R8,
// come from the library's own factories).
package p2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import javax.inject.Provider;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class UploaderFactory implements e5.Provider {
    private final Provider factory;

    // Takes the seven providers from the caller, and the two clocks go between guard and
    // clientHealthMetricsStore because that is where the library factory's parameter list puts
    // them.
    public UploaderFactory(Provider context, Provider backendRegistry, Provider eventStore, Provider workScheduler, Provider executor,
            Provider guard, Provider clientHealthMetricsStore) {
        // With raw Provider types a swapped pair of arguments still compiles, so keep this order
        // matched to the library's create.
        factory = Uploader_Factory.create(context, backendRegistry, eventStore, workScheduler, executor, guard,
                TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), clientHealthMetricsStore);
    }

    @Override
    public Object get() {
        return factory.get();
    }
}
