/*
 * Groups small arithmetic and string-assembly helpers with a composable helper that lays down a
 * fixed-width spacer and returns a localized string. The StringBuilder helpers write into a
 * builder the caller owns. One builder can therefore be started, filled by several calls and read
 * at the end. appendAndFail ends such a chain by raising the assembled text instead of returning
 * it.
 */
package app.text

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Intrinsics

internal object TextHelpers {
    /**
     * Adds before scaling, then rounds to the nearest Int with halves going up. For example,
     * a=1.2, b=0.3 and c=2 give 3.0, so 3; a=1.25, b=0 and c=2 give 2.5, which also becomes 3.
     */
    fun scaleAndRound(a: Float, b: Float, c: Float): Int {
        return Math.round((a + b) * c).toInt()
    }

    fun linearIndex(row: Int, columns: Int, offset: Int, bias: Int): Int {
        // Row-major position plus two additive shifts: row 2 of 5 columns with offset 1 and bias 0
        // gives 11. Large inputs wrap around Int without error.
        return row * columns + offset + bias
    }

    fun hashOffset(seed: Int, bias: Int, salt: String): Int {
        // Uses String.hashCode, so the same seed, bias and salt always give the same result. Both
        // the sum and the product wrap on overflow.
        val mixed = seed + salt.hashCode()
        return mixed * bias
    }

    fun concatMixed(left: Int, right: Int, prefix: String, suffix: String): String {
        // The Int values are turned into text as they are joined, so (1, 2, "a", "b") gives
        // "a1b2".
        return prefix + left + suffix + right
    }

    /** Emits a spacer built from [modifier] and [size], then resolves the string resource [resId]. */
    fun bindAndFormat(modifier: Z.ModifierObject, size: Float, composer: Composer, resId: Int, resComposer: Composer): String {
        // The spacer is emitted first, and only then is the resource read with resComposer. The
        // composable overload below passes the same current composer as both composers.
        w.SpacerCall.Spacer(composer, androidx.compose.foundation.layout.SizeCall.width(modifier, size))
        return TextHelpers.stringResource(resId, resComposer)
    }

    fun wrapWithInt(prefix: String, value: Int, suffix: String): String {
        return prefix + value + suffix
    }

    fun concatPair(left: String, right: String): String {
        return left + right
    }

    fun concatTriple(first: String, second: String, third: String): String {
        return first + second + third
    }

    fun appendIntAndText(builder: StringBuilder, value: Int, suffix: String): String {
        // Mutates the caller's builder and returns everything it holds, not just the part appended
        // here.
        builder.append(value)
        return builder.append(suffix).toString()
    }

    fun appendTextAndChar(builder: StringBuilder, text: String, char: Char): String {
        return builder.append(text).append(char).toString()
    }

    fun startBuilder(text: String): StringBuilder {
        return StringBuilder().append(text)
    }

    fun checkedBuilder(value: String?, expression: String): StringBuilder {
        // Fails when value is null. The returned builder starts empty and does not contain value.
        Intrinsics.checkNotNullExpressionValue(value, expression)
        return StringBuilder()
    }

    fun appendFields(builder: StringBuilder, value: Int, first: String, second: String, third: String) {
        // Returns nothing, so the caller reads the result from builder afterwards.
        builder.append(value)
            .append(first)
            .append(second)
            .append(third)
    }

    fun concatThree(first: String, second: String, third: String): String {
        return first + second + third
    }

    /**
     * Never returns normally: the assembled text goes to N.ComposeRuntime.throwIllegalStateException, then a NullPointerException is
     * thrown only if X returned: X throws the text as an IllegalStateException.
     */
    fun appendAndFail(builder: StringBuilder, value: Int, first: String, second: String, third: String) {
        val stringBuilder = builder
        stringBuilder.append(value)
            .append(first)
            .append(second)
            .append(third)
        // The text includes everything the builder held before this call, not just the four parts
        // appended here.
        N.ComposeRuntime.throwIllegalStateException(builder.toString())
        throw NullPointerException()
    }

    /** The form composables call: Spacer(Modifier.width(size.dp)), then stringResource(resId). */
    @androidx.compose.runtime.Composable
    fun bindAndFormat(modifier: androidx.compose.ui.Modifier.Companion, size: Float, resId: Int): String =
        bindAndFormat(Z.ModifierObject, size, androidx.compose.runtime.currentComposer, resId, androidx.compose.runtime.currentComposer)
}

/** StringResources_androidKt.stringResource(id) with its composer passed in, as compiled code calls it. */
private fun TextHelpers.stringResource(id: Int, composer: Composer): String {
    val read: @androidx.compose.runtime.Composable () -> String = { androidx.compose.ui.res.stringResource(id) }
    @Suppress("UNCHECKED_CAST")
    return (read as (Composer, Int) -> String).invoke(composer, 0)
}
