package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys; platform defaults to "android" unless the caller sets it.
 */
@Serializable
data class PushRegisterReq(
    val token: String,
    val platform: String = "android",
    val locale: String = "",
) {
    // Callers that pass the language second (or as language =) mean the locale, not the platform.
    constructor(token: String, language: String) : this(token = token, locale = language)
}
