// Stand-in for kotlinx-coroutines' internal AbortFlowException (flow.internal), which DuelEventHandler kind 2 (the
// collector of Flow.first()) throws once it holds the first value: a CancellationException naming its collector.
package H5

import java.util.concurrent.CancellationException

class AbortFlowException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
