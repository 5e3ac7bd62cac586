// The direct executor (Runnable::run) that ads-adservices passes with each MeasurementManager call, under the
// compiled name that app.measurement.MeasurementClient uses.
package androidx.credentials

import java.util.concurrent.Executor

class a_2 : Executor {
    override fun execute(command: Runnable) = command.run()
}
