/*
 * Serializable pair of access and refresh strings, both required when decoded.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class Tokens(val access: String, val refresh: String)
