// Short name of transport-runtime's Uploader_Factory as ServiceLocator.java builds it (the clocks, constant to R8,
// come from the library's own factories).
package p2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import javax.inject.Provider;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class k_2 implements e5.a_2 {
    private final Provider factory;

    public k_2(Provider context, Provider backendRegistry, Provider eventStore, Provider workScheduler, Provider executor,
            Provider guard, Provider clientHealthMetricsStore) {
        factory = Uploader_Factory.create(context, backendRegistry, eventStore, workScheduler, executor, guard,
                TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), clientHealthMetricsStore);
    }

    @Override
    public Object get() {
        return factory.get();
    }
}
