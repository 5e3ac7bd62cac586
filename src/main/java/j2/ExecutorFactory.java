// transport-runtime's ExecutionModule_ExecutorFactory, as ServiceLocator.java reads it.
package j2;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;

public final class ExecutorFactory {
    private ExecutorFactory() {}

    /**
     * Built once when the class initializes, so every reader of this field shares the same factory
     * object.
     */
    public static final ExecutionModule_ExecutorFactory INSTANCE = ExecutionModule_ExecutorFactory.create();
}
