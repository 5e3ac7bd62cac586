// Short name of transport-runtime's ExecutionModule_ExecutorFactory, as ServiceLocator.java reads it.
package j2;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;

public final class m_2 {
    private m_2() {}

    public static final ExecutionModule_ExecutorFactory a = ExecutionModule_ExecutorFactory.create();
}
