// The direct executor (Runnable::run) that ads-adservices passes with each MeasurementManager call
// (app.measurement.MeasurementClient).
package androidx.credentials

import java.util.concurrent.Executor

class DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
