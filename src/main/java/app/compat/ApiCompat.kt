package app.compat

/**
 * What R8 left of ads-adservices' request conversions in MeasurementClient's deleteRegistrations,
 * registerWebSource and registerWebTrigger: each call is all that precedes the NullPointerException
 * those functions throw, and does nothing.
 */
object ApiCompat {
    fun prepareDeletionRequest() {}

    fun prepareWebSourceRequest() {}

    fun prepareWebTriggerRequest() {}
}
