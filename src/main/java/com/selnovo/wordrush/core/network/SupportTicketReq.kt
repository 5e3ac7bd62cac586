/*
 * Support ticket request body; category and priority default to "other" and "normal".
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class SupportTicketReq(
    val title: String,
    val description: String,
    val category: String = "other",
    val priority: String = "normal",
) {
    /**
     * Three-argument form that fixes priority at "normal" while the caller picks the category.
     */
    constructor(
        title: String,
        description: String,
        category: String,
    ) : this(
        title = title,
        description = description,
        category = category,
        priority = "normal",
    )
}
