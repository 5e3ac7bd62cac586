package app.referral

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import com.selnovo.wordrush.core.network.ReferralMeResp
import galvanex.referralCardContent

/** The referral card: the code, copy and share buttons, and the counts. */
@Composable
fun ReferralContent(resp: ReferralMeResp, ctx: Context, clipboard: ClipboardManager) {
    Card(Modifier.fillMaxWidth(), content = referralCardContent(resp, clipboard, ctx))
}
