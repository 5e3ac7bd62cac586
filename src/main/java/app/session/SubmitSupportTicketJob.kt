/*
 * Validates the support form, sends it as a new ticket and shows the outcome in supportState.
 */
package app.session

import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.SupportTicketReq

internal suspend fun SupportViewModel.submitSupportTicketJob() {
    val current = supportState.value
    // isBlank treats whitespace-only text as empty, so such input only sets an error and no
    // request is sent.
    if (current.description.isBlank()) {
        supportState.value = current.copy(error = appCtx.getString(R.string.support_description_required))
        return
    }
    supportState.value = current.copy(busy = true, sentId = 0, error = "")
    // Any category outside the six known keys, an empty one included, gets the generic other label
    // in the subject, while the raw key is still sent as category.
    val categoryLabel = appCtx.getString(
        when (current.category) {
            "gameplay" -> R.string.support_category_gameplay
            "account" -> R.string.support_category_account
            "reward" -> R.string.support_category_reward
            "wallet" -> R.string.support_category_wallet
            "notification" -> R.string.support_category_notification
            "content" -> R.string.support_category_content
            else -> R.string.support_category_other
        }
    )
    val subject = appCtx.getString(R.string.support_subject_template, categoryLabel)
    runCatching {
        // The title is cut to its first 160 characters, and the description is trimmed of
        // surrounding whitespace before sending.
        api.createSupportTicket(
            tokens.authorizationHeader(),
            SupportTicketReq(
                title = subject.take(160),
                description = current.description.trim(),
                category = current.category,
            ),
        )
    }.onSuccess {
        // A fresh SupportUiState clears the form, so category returns to its wallet default; the
        // ticket list is then reloaded.
        supportState.value = SupportUiState(sentId = it.id)
        loadTickets()
    }.onFailure {
        // Restores the pre-submit state with busy off, keeping the user's text so they can retry.
        supportState.value = current.copy(busy = false, error = appCtx.getString(R.string.support_submit_failed))
    }
}
