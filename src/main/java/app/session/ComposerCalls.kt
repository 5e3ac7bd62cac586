package app.session

import androidx.compose.runtime.Composer

// The ComposerImpl members the compiled menu content calls, under their compiled names.
internal fun Composer.B(): Boolean = skipping
internal fun Composer.Q() = skipToGroupEnd()
internal fun Composer.V(key: Int) = startReplaceGroup(key)
internal fun Composer.h(value: Any?): Boolean = changed(value)
internal fun Composer.L(): Any? = rememberedValue()
internal fun Composer.f0(value: Any?) = updateRememberedValue(value)
@Suppress("UNUSED_PARAMETER")
internal fun Composer.s(isNode: Boolean) = endReplaceGroup()
