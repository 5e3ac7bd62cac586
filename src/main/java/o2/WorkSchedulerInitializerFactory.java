// R8 merge of two transport-runtime factories, told apart by their arity as ServiceLocator.java builds them:
// (context, eventStore, config) = SchedulingModule_WorkSchedulerFactory (with the library's uptime clock);
// (executor, eventStore, workScheduler, guard) = WorkInitializer_Factory.
package o2;

import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import javax.inject.Provider;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class WorkSchedulerInitializerFactory implements e5.Provider {
    private final Provider factory;

    public WorkSchedulerInitializerFactory(Provider context, Provider eventStore, Provider config) {
        factory = SchedulingModule_WorkSchedulerFactory.create(context, eventStore, config, TimeModule_UptimeClockFactory.create());
    }

    public WorkSchedulerInitializerFactory(Provider executor, Provider eventStore, Provider workScheduler, Provider guard) {
        factory = WorkInitializer_Factory.create(executor, eventStore, workScheduler, guard);
    }

    @Override
    public Object get() {
        return factory.get();
    }
}
