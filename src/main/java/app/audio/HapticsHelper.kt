/*
 * Wraps the system vibrator and sends short one-shot pulses of fixed or caller-chosen length. On
 * API 31 and up it uses VibratorManager's default vibrator, and on older versions the deprecated
 * vibrator service.
 */
package app.audio

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import dagger.hilt.android.qualifiers.ApplicationContext

class HapticsHelper(
    @ApplicationContext ctx: Context
) {
    val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val mgr = ctx.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        mgr.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun vibrateStrong() {
        // 40 ms at amplitude 200 is stronger than the 15 ms, amplitude 80 light pulse.
        vibrator.vibrate(VibrationEffect.createOneShot(40, 200))
    }

    fun vibrateLight() {
        vibrator.vibrate(VibrationEffect.createOneShot(15, 80))
    }

    fun vibrate(ms: Long) {
        vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
