package shared

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnovo.wordrush.core.network.RoyaltyBucket
import theme.ThemeColors

/** The royalty badge's content: how many royalties the bucket holds, padded [padding] dp at the sides. */
@Composable
fun BucketContent(bucket: RoyaltyBucket, padding: Int) {
    Text(
        "×" + bucket.count,
        Modifier.padding(horizontal = padding.dp, vertical = 2.dp),
        color = ThemeColors.royaltyAccent,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
}
