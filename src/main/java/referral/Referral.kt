package referral

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.ReferralMeResp

/** The labels of the referral card's copy and share buttons. */
object ReferralButtonLabels {
    val copy: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.referral_copy)) }
    val share: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.share_action)) }
}

/** Offers the invite text to any app that takes plain text. */
fun shareReferral(context: Context, referral: ReferralMeResp) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, referral.shareText)
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.referral_share_chooser)))
}
