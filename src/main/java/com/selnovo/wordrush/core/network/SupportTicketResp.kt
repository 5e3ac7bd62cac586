/*
 * Maps one support ticket from JSON, with snake_case keys bound to camelCase properties through
 * SerialName. Only id is required. Other fields fall back to defaults when absent, and the three
 * timestamps stay as nullable raw strings.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload with only "id": 5 decodes to an empty title, category "other", priority "normal",
 * status "open", null timestamps and responseCount 0.
 */
@Serializable
data class SupportTicketResp(
    @SerialName("id")               val id:                Int,
    @SerialName("title")            val title:             String = "",
    @SerialName("category")         val category:          String = "other",
    @SerialName("priority")         val priority:          String = "normal",
    @SerialName("status")           val status:            String = "open",
    @SerialName("created_at")       val createdAt:        String? = null,
    @SerialName("updated_at")       val updatedAt:        String? = null,
    @SerialName("resolved_at")      val resolvedAt:       String? = null,
    @SerialName("resolution")       val resolution:        String = "",
    @SerialName("latest_response")  val latestResponse:   String = "",
    @SerialName("response_count")   val responseCount:    Int    = 0,
)
