// datatransport's TransportContext (app.messaging.TaskHandler).
package j2

typealias TransportContext = com.google.android.datatransport.runtime.TransportContext
