// Stand-ins for the library classes that R8 put in package Y3, as app.messaging.TaskHandler calls them (package-private
// or private in their libraries): firebase-messaging's WakeLockHolder and WithinAppServiceConnection.BindRequest (its
// TaskCompletionSource); datatransport's loadClientMetrics' cursor lambda (ClientMetricsCursorFunction, kind 4) over
// the merged builder class (MergedBuilder, kind 13; in src/main/java/Y3).
package Y3

import android.content.Intent
import android.database.Cursor
import android.os.PowerManager
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics
import com.google.android.gms.tasks.TaskCompletionSource

object WakeLockHolder {
    const val EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent"

    /** The wake lock held while wakeful intents are handled. */
    @JvmField
    var wakeLock: PowerManager.WakeLock? = null

    /** A wakeful intent stops being one and releases the wake lock. */
    @JvmStatic
    fun completeWakefulIntent(intent: Intent) = synchronized(this) {
        val lock = wakeLock
        if (lock != null && intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) {
            intent.putExtra(EXTRA_WAKEFUL_INTENT, false)
            lock.release()
        }
    }
}

class BindRequest(val intent: Intent) {
    @JvmField
    val taskCompletionSource = TaskCompletionSource<Void?>()
}

/** Reads the drop rows into [dropped] per log source, then builds the metrics with the store's window and size. */
class ClientMetricsCursorFunction(private val store: q2.SQLiteEventStore, private val dropped: HashMap<Any?, Any?>, private val builder: MergedBuilder, val kind: Int) : q2.StoreFunction {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val reasonNumber = cursor.getInt(1)
            val reason = LogEventDropped.Reason.values().firstOrNull { it.number == reasonNumber }
                ?: LogEventDropped.Reason.REASON_UNKNOWN
            val event = LogEventDropped.newBuilder().setReason(reason).setEventsDroppedCount(cursor.getLong(2)).build()
            (dropped.getOrPut(cursor.getString(0)) { ArrayList<LogEventDropped>() } as ArrayList<LogEventDropped>).add(event)
        }
        for ((logSource, events) in dropped) {
            builder.metrics.addLogSourceMetrics(
                LogSourceMetrics.newBuilder().setLogSource(logSource as String)
                    .setLogEventDroppedList(events as List<LogEventDropped>).build(),
            )
        }
        builder.metrics.setWindow(store.timeWindow())
        builder.metrics.setGlobalMetrics(store.globalMetrics())
        builder.metrics.setAppNamespace(store.packageName)
        return m2.ClientMetricsHolder(builder.metrics.build())
    }
}
