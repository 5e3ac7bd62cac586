/*
 * Renders a share card into a bitmap with the Android Canvas API. It fills the background and
 * strokes a rounded frame in the card's accent colour. It then draws five centred text lines at
 * fixed fractions of the side, each sized as a share of the side and shrunk when too wide.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import androidx.compose.ui.graphics.toArgb
import app.analytics.NotificationData
import app.theme.Palette
import com.selnovo.wordrush.R

/** Draws [card] as the square image that is shared: the accent frame, the game's name, title, body, highlight and call to action. */
fun renderShareCard(context: Context, card: NotificationData, size: Int = 1080): Bitmap {
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Palette.Night.toArgb())
    // At the default 1080, edge is 27 px. It sets the frame's inset and stroke width, and three
    // times it (81 px) is the corner radius.
    val edge = size / 40f
    val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = card.accentArgb; style = Paint.Style.STROKE; strokeWidth = edge }
    canvas.drawRoundRect(RectF(edge, edge, size - edge, size - edge), edge * 3, edge * 3, frame)
    // Each line is centred and shrunk to fit between the frame's sides.
    fun line(text: String, y: Float, textSize: Float, color: Int, bold: Boolean) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.textSize = textSize
            textAlign = Paint.Align.CENTER
            typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        // Four edges of margin on each side: at 1080 that is 1080 - 216 = 864 px of width.
        val room = size - edge * 8
        val width = paint.measureText(text)
        // The size shrinks by room/width, so a title measured at 1000 px with a 129.6 px size
        // drops to about 112 px.
        if (width > room) paint.textSize = textSize * room / width
        // y is a fraction of the side and marks the text's baseline; x is the centre because the
        // paint is centre-aligned.
        canvas.drawText(text, size / 2f, y * size, paint)
    }
    line(context.getString(R.string.app_name).uppercase(), 0.16f, size * 0.045f, Palette.Muted.toArgb(), true)
    line(card.title, 0.40f, size * 0.12f, Palette.Text.toArgb(), true)
    line(card.body, 0.52f, size * 0.05f, Palette.Muted.toArgb(), false)
    line(card.highlight, 0.66f, size * 0.065f, card.accentArgb, true)
    line(card.ctaLabel, 0.86f, size * 0.045f, Palette.Text.toArgb(), false)
    return bitmap
}
