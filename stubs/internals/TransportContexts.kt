// Stand-in for an R8-merged lambda class of datatransport (m3.EventStoreFunctions), as app.messaging.TaskHandler passes it to the
// store's inTransaction: kind 3 is SQLiteEventStore.loadActiveContexts' body, the transport contexts that have events.
package m3

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping

class EventStoreFunctions(val kind: Int) : q2.StoreFunction {
    override fun apply(o: Any?): Any? {
        val query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras " +
            "FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id"
        return q2.SQLiteEventStore.tryWithCursor((o as SQLiteDatabase).rawQuery(query, arrayOf())) {
            val cursor = it as Cursor
            val contexts = ArrayList<TransportContext>()
            while (cursor.moveToNext()) {
                contexts += TransportContext.builder()
                    .setBackendName(cursor.getString(1))
                    .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    .setExtras(cursor.getString(3)?.let { extras -> Base64.decode(extras, Base64.DEFAULT) })
                    .build()
            }
            contexts
        }
    }
}
