/*
 * Builds a plain-text share message for an owned word and opens the system share chooser, then
 * calls onDone whether or not anything was shared. The class is itself a no-argument function, so
 * it can be passed directly as a click handler.
 */
package app.ui.empire

import android.content.Context
import android.content.Intent
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.OwnedWord
import java.util.Locale

class ShareWordAction(
        private val context: Context,
        private val word: OwnedWord,
        private val onDone: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        // A word with an empty id is not shared, but onDone still runs.
        if (word.wordId.isNotEmpty()) {
            val shareUrl = "https://words.example/w/" + word.wordId + "/"
            val shareMsg = context.getString(
                    R.string.empire_share_message, word.word.uppercase(Locale.ROOT), shareUrl)
            val shareIntent =
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareMsg)
                    }

            val chooserIntent =
                    Intent.createChooser(shareIntent, context.getString(R.string.empire_share_chooser_title))
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooserIntent)
        }
        onDone()
    }
}
