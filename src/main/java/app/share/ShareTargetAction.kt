/*
 * Shares a bitmap with a caption to the app that kind selects, or saves it to the device. Each
 * share kind maps to a fixed Android package name, and kind 5 passes no package. Kinds 0 and 2
 * prefer their first package when it is installed.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap

internal class ShareTargetAction(
    private val context: Context,
    private val bitmap: Bitmap,
    private val caption: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                // If the first package is not installed, the second one is used without checking
                // it.
                val target = if (this.context.isAppInstalled("com.whatsapp")) "com.whatsapp" else "com.whatsapp.w4b"
                this.context.shareImage(this.bitmap, this.caption, target)
            }
            1 -> this.context.shareImage(this.bitmap, this.caption, "com.instagram.android")
            2 -> {
                // Same choice as kind 0: the first package if installed, otherwise the second.
                val target = if (this.context.isAppInstalled("com.zhiliaoapp.musically")) "com.zhiliaoapp.musically" else "com.zhiliaoapp.musically.go"
                this.context.shareImage(this.bitmap, this.caption, target)
            }
            3 -> this.context.shareImage(this.bitmap, this.caption, "com.twitter.android")
            4 -> this.context.shareImage(this.bitmap, this.caption, "com.facebook.katana")
            // 5 shares with no target package; 6 (the Save button) and any unknown kind save the image.
            5 -> this.context.shareImage(this.bitmap, this.caption, null)
            else -> this.context.saveImage(this.bitmap)
        }
    }
}
