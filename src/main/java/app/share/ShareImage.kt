package app.share

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.FileProvider
import com.selnovo.wordrush.R
import java.io.File
import java.io.OutputStream

/** Whether the app [pkg] is on the device (the manifest's <queries> lists the share targets). */
fun Context.isAppInstalled(pkg: String): Boolean = try {
    packageManager.getPackageInfo(pkg, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * Shares [bitmap] as a PNG with [caption] as its text, through the app's FileProvider: straight to the app [pkg]
 * when it is installed, else (and with no package) through the system chooser.
 */
fun Context.shareImage(bitmap: Bitmap, caption: String, pkg: String?) {
    val file = File(File(cacheDir, "shares").apply { mkdirs() }, "share_card.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    val send = Intent(Intent.ACTION_SEND).setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .putExtra(Intent.EXTRA_TEXT, caption)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val intent = if (pkg != null && isAppInstalled(pkg)) send.setPackage(pkg) else Intent.createChooser(send, null)
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Saves [bitmap] as a PNG: in the device's Pictures/WordRush (MediaStore), before Android 10 in the app's pictures folder. */
fun Context.saveImage(bitmap: Bitmap) {
    val name = "wordrush_${System.currentTimeMillis()}.png"
    val saved = runCatching {
        val out: OutputStream = if (Build.VERSION.SDK_INT >= 29) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/WordRush")
            }
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            contentResolver.openOutputStream(uri)!!
        } else {
            File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir, name).outputStream()
        }
        out.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.getOrDefault(false)
    Toast.makeText(this, if (saved) R.string.share_saved else R.string.share_save_failed, Toast.LENGTH_SHORT).show()
}

/** The share-card screen's Save button label. */
val SaveButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.save), fontWeight = FontWeight.Bold) }
