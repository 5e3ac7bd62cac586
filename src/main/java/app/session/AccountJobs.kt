package app.session

import android.content.Intent
import com.selnovo.wordrush.R
import kotlinx.serialization.json.JsonObject

/**
 * Deletes the account on the server; only then are the stored tokens cleared and the screen told to leave.
 */
internal suspend fun SupportViewModel.deleteAccountJob() {
    feedbackState.value = feedbackState.value.copyWith(busy = true, error = "")
    runCatching { api.deleteAccount(tokens.authorizationHeader()) }
        .onSuccess {
            tokens.prefs().edit().clear().apply()
            feedbackState.value = DangerUiState(deleted = true)
        }
        .onFailure { feedbackState.value = feedbackState.value.copyWith(busy = false, error = appCtx.getString(R.string.common_error)) }
}

/**
 * Fetches the player's data from the server and hands it to a share chooser; the result line counts up so that the
 * same message shows again for a second export.
 */
internal suspend fun SupportViewModel.exportDataJob() {
    feedbackState.value = feedbackState.value.copyWith(busy = true, error = "")
    runCatching { api.exportAccount(tokens.authorizationHeader()) }
        .onSuccess { data ->
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, appCtx.getString(R.string.settings_export_title))
                .putExtra(Intent.EXTRA_TEXT, JsonObject(data).toString())
            runCatching {
                appCtx.startActivity(Intent.createChooser(send, appCtx.getString(R.string.export_data)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            val done = feedbackState.value
            feedbackState.value = done.copy(busy = false, resultMessage = appCtx.getString(R.string.settings_export_ready), resultEvent = done.resultEvent + 1)
        }
        .onFailure { feedbackState.value = feedbackState.value.copyWith(busy = false, error = appCtx.getString(R.string.common_error)) }
}
