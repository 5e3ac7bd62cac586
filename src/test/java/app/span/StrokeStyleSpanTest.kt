/*
 * Checks how StrokeStyleSpan copies a Compose draw style onto an Android paint: a Stroke sets the
 * stroke style and each stroke field, while Fill only switches the style back. Native graphics
 * mode makes the path effects real framework objects.
 */
package app.span

import android.graphics.Paint
import android.graphics.PathEffect
import android.text.TextPaint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.PathEffect as ComposePathEffect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StrokeStyleSpanTest {
    @Test
    fun aStrokeSetsThePaintsStrokeAndItsPathEffect() {
        val dashes = ComposePathEffect.dashPathEffect(floatArrayOf(4f, 2f))
        val paint = TextPaint()
        StrokeStyleSpan(Stroke(width = 3f, miter = 2f, join = StrokeJoin.Round, cap = StrokeCap.Square, pathEffect = dashes))
            .updateDrawState(paint)
        assertEquals(Paint.Style.STROKE, paint.style)
        assertEquals(3f, paint.strokeWidth, 0f)
        assertEquals(2f, paint.strokeMiter, 0f)
        assertEquals(Paint.Join.ROUND, paint.strokeJoin)
        assertEquals(Paint.Cap.SQUARE, paint.strokeCap)
        // assertSame shows that the span hands over the very framework path effect behind the
        // Compose one.
        assertSame(dashes.asAndroidPathEffect(), paint.pathEffect)

        // A stroke without a path effect clears the one on the paint; the defaults map to MITER and BUTT.
        StrokeStyleSpan(Stroke(width = 1f)).updateDrawState(paint)
        assertNull(paint.pathEffect)
        // The paint still held ROUND and SQUARE from the first span, so MITER and BUTT show that
        // the defaults are written and not skipped.
        assertEquals(Paint.Join.MITER, paint.strokeJoin)
        assertEquals(Paint.Cap.BUTT, paint.strokeCap)

        // Fill only switches the style back; a null paint is left alone.
        paint.pathEffect = PathEffect()
        StrokeStyleSpan(Fill).updateDrawState(paint)
        assertEquals(Paint.Style.FILL, paint.style)
        // The width of 1 left by the previous stroke survives, so Fill changes nothing but the
        // style.
        assertEquals(1f, paint.strokeWidth, 0f)
        StrokeStyleSpan(Fill).updateDrawState(null)
    }
}
