/*
 * Lays out the tier card body from top to bottom: an icon and a bold title tinted with the accent,
 * then the description, a row of three progress dots, and a bottom row of two actions. The caller
 * supplies the tier index, the colour and the string resources. The function keeps no state and
 * only passes clicks on to the two callbacks.
 */
package app.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.GuideIcon
import com.selnovo.wordrush.R

@Composable
internal fun TierRowContent(tier: Int, accent: Color, tagRes: Int, descRes: Int, onOk: () -> Unit, onCancel: () -> Unit) {
    Column(modifier = Modifier.padding(20.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription marks the icon as decorative, so the title text beside it
            // carries the meaning for accessibility.
            Icon(GuideIcon, contentDescription = null, tint = accent)
            Spacer(Modifier.width(8.dp))
            Text(stringResource(tagRes), fontSize = 20.sp, fontWeight = FontWeight.Black, color = accent)
        }
        Spacer(Modifier.height(10.dp))
        Text(stringResource(descRes), style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(12.dp))
        // Three step dots; the current one is wider and drawn in the accent colour.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Each dot index from 0 to 2 is compared with tier, so tier 1 widens the middle dot to
            // 22.dp. A tier outside 0..2 leaves all three dots at 10.dp in the translucent white.
            for (i in 0..2) {
                Box(modifier = Modifier.height(6.dp).width(if (i == tier) 22.dp else 10.dp)
                    .background(if (i == tier) accent else Color(0x33FFFFFF), RoundedCornerShape(3.dp)))
            }
        }
        Spacer(Modifier.height(14.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onOk goes to the text button and onCancel to the filled accent button.
            TextButton(onOk) { Text(stringResource(R.string.share_action)) }
            // SpaceBetween puts this filled button at the right end and the text button at the
            // left. It uses the accent as its container colour and black for its label.
            Button(onCancel, colors = ButtonDefaults.buttonColors(containerColor = accent, contentColor = Color.Black)) { Text(stringResource(R.string.notify_continue)) }
        }
    }
}
