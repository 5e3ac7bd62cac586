package app.measurement

// The request types of MeasurementClient's R8-reduced calls (ads-adservices' DeletionRequest,
// WebSourceRegistrationRequest, WebTriggerRegistrationRequest), as the platform's.
typealias DeletionParams = android.adservices.measurement.DeletionRequest
typealias WebSourceParams = android.adservices.measurement.WebSourceRegistrationRequest
typealias WebTriggerParams = android.adservices.measurement.WebTriggerRegistrationRequest
