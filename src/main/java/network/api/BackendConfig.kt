package network.api

/**
 * Where the app reaches its game server: the host the code names, unless the system property
 * `wordrush.backend` points it elsewhere (the backend stand-in, for runs and tests).
 */
object BackendConfig {
    val baseUrl: String get() = System.getProperty("wordrush.backend") ?: "https://backend.example/"

    // The WebSocket root of the same host: https becomes wss, http becomes ws.
    val wsUrl: String get() = baseUrl.replaceFirst("http", "ws")
}
