/*
 * Small composables for an info note and a timestamp line, drawn in palette colors at small font
 * sizes. The JVM name InfoTexts keeps these top-level functions apart from the InfoTextKt object
 * declared in this package.
 */
@file:JvmName("InfoTexts")

package app.duel.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette
import java.text.DateFormat
import java.util.Date

/** A note with an info icon. */
@Composable
fun InfoText(text: String, modifier: Modifier?) = InfoText(text, Palette.Cyan, modifier ?: Modifier)

/** A note with an info icon, both in [color]. */
@Composable
fun InfoText(text: String, color: Color, modifier: Modifier) {
    // A null modifier from the first overload arrives here as plain Modifier, with Palette.Cyan as
    // the color.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Outlined.Info, null, Modifier.size(14.dp), tint = color)
        Text(text, Modifier.padding(start = 6.dp), color = color, fontSize = 12.sp)
    }
}

/** The local date and time of [timestamp] (epoch millis) after an optional label; nothing without a time. */
@Composable
fun TimeInfo(label: String?, timestamp: Long?) {
    // Returns before drawing anything, so a null timestamp leaves no empty row.
    if (timestamp == null) return
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Outlined.Schedule, null, Modifier.size(12.dp), tint = Palette.Muted)
        // Uses the short date and time styles of the default locale and time zone; a null label is
        // dropped, so only the time shows.
        val time = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(timestamp))
        Text(listOfNotNull(label, time).joinToString(" "), Modifier.padding(start = 4.dp), color = Palette.Muted, fontSize = 11.sp)
    }
}
