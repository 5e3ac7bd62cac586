// Short name of datatransport's TransportContext (app.messaging.TaskHandler).
package j2

typealias i = com.google.android.datatransport.runtime.TransportContext
