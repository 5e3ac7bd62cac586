/*
 * Ticket list reply; an absent items field decodes as an empty list.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class SupportTicketListResp(
    val items: List<SupportTicketResp> = emptyList()
)
