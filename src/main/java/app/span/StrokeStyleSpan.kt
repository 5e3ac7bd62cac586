/*
 * Turns a Compose DrawStyle into settings on the Android TextPaint that draws the spanned text.
 * Fill switches the paint to filled glyphs. Stroke switches it to outlined glyphs and copies the
 * stroke's width, miter, join, cap and path effect onto the paint.
 */
package app.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/** Applies a fill or stroke draw style to the text it spans. */
internal class StrokeStyleSpan(private val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint?) {
        // Text layout may pass no paint, and then the span has nothing to change.
        if (textPaint == null) return
        // Fill sets only the style and keeps any stroke settings already on the paint. A DrawStyle
        // that is neither Fill nor Stroke leaves the paint as it is.
        when (val s = style) {
            Fill -> textPaint.style = Paint.Style.FILL
            is Stroke -> {
                textPaint.style = Paint.Style.STROKE
                textPaint.strokeWidth = s.width
                textPaint.strokeMiter = s.miter
                textPaint.strokeJoin = when {
                    s.join == StrokeJoin.Bevel -> Paint.Join.BEVEL
                    s.join == StrokeJoin.Round -> Paint.Join.ROUND
                    // A join outside the three known values falls back to MITER, just as an
                    // unknown cap falls back to BUTT below.
                    s.join == StrokeJoin.Miter -> Paint.Join.MITER
                    else -> Paint.Join.MITER
                }
                textPaint.strokeCap = when {
                    s.cap == StrokeCap.Round -> Paint.Cap.ROUND
                    s.cap == StrokeCap.Square -> Paint.Cap.SQUARE
                    s.cap == StrokeCap.Butt -> Paint.Cap.BUTT
                    else -> Paint.Cap.BUTT
                }
                // The stroke's own path effect, if any; none clears one already on the paint.
                textPaint.pathEffect = s.pathEffect?.asAndroidPathEffect()
            }
        }
    }
}
