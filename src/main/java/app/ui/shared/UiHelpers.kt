/*
 * Holds small pure helpers (unit conversion, bit packing, string checks, Bundle building, TLS
 * handshake capture, view model creation), cached vector icons, and the Compose sections of the
 * settings screen and app navigation. The icon getters and isInstantApp use the top-level mutable
 * vars as lazy one-entry caches. SettingsScreen collects flows from a SupportViewModel and passes
 * current values plus method references down to the section composables. Those sections keep only
 * local UI state, such as dropdown expansion, a dialog flag or a typed code, and report every edit
 * back through callbacks. AppNavigation builds the nav host and turns router deep links into
 * routes through routeForDeepLink. The selection functions derive text-selection anchors from a
 * SelectionLayout and SelectableInfo, snapping raw handle offsets to word or other boundaries.
 */
package app.ui.shared

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.provider.Settings
import android.util.Size
import android.util.SizeF
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import stubs.compose.selection.BoundaryFunction
import stubs.compose.selection.CrossStatus
import stubs.compose.selection.SelectableInfo
import stubs.compose.selection.Selection
import stubs.compose.selection.SelectionLayout
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size as GeometrySize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.audio.SoundPack
import app.locale.LocaleSettings
import app.session.DangerUiState
import app.session.PublicProfileUi
import app.session.SupportUiState
import app.session.SupportViewModel
import app.session.TransferUiState
import app.ui.country.CountryItem
import app.ui.navigation.AppEntryPoint
import app.ui.navigation.AppNavigator
import app.ui.navigation.appDestinations
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.SupportTicketResp
import dagger.hilt.android.EntryPointAccessors
import java.io.IOException
import java.io.Serializable
import java.security.cert.Certificate
import java.util.Collections
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import stubs.stdlib.ListBuilder
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion

/**
 * cachedContext and cachedIsInstantApp form a one-entry cache for isInstantApp, keyed by the
 * identity of the application context; a null in either one means the next call queries the
 * package manager again.
 */
var cachedContext: Context? = null
var cachedIsInstantApp: Boolean? = null
/**
 * Each icon cache starts null and is filled by its getter on first access; later reads return the
 * stored vector without rebuilding the path.
 */
var cachedArrowBack: ImageVector? = null
var cachedAutoAwesome: ImageVector? = null
var cachedStar: ImageVector? = null

/**
 * Counts points on all four edges as inside, unlike Rect.contains, which excludes the right and
 * bottom edges; for Rect(0f, 0f, 10f, 10f) the point (10, 10) gives true here.
 */
fun Rect.containsInclusive(x: Float, y: Float): Boolean =
    x <= right && left <= x && y <= bottom && top <= y

/**
 * Converts a fractional value by first asking how many target units fit in one source unit:
 * SECONDS to MILLISECONDS gives 1000, so 2.5 becomes 2500.0. When the source unit is finer, that
 * integer count truncates to 0 and the code divides instead: MILLISECONDS to SECONDS divides
 * 2500.0 by 1000 to give 2.5.
 */
fun convertDurationUnit(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
    val targetTimeUnit = targetUnit.toTimeUnit()
    val sourceTimeUnit = sourceUnit.toTimeUnit()
    val sourceInTargets = targetTimeUnit.convert(1L, sourceTimeUnit)
    // A count of zero means the source unit is finer than the target, and multiplying by it would
    // turn every value into 0.
    if (sourceInTargets > 0L) {
        return value * sourceInTargets
    }
    // On this path the source unit is finer, so one target unit holds at least one source unit and
    // the divisor is never zero.
    return value / sourceTimeUnit.convert(1L, targetTimeUnit)
}

/**
 * Registers a fixed SDK name and version string as a Firebase component through
 * LibraryVersionComponent.
 */
fun libraryVersionComponent(sdkName: String, version: String): Component<*> =
    LibraryVersionComponent.create(sdkName, version)

/**
 * Compares the two primitive ints by value.
 */
fun intValuesEqual(first: Int, second: Int): Boolean = first == second

/**
 * Approximates the cube root: the raw float bits, widened and masked to their low 33 bits, are
 * divided by three and offset by a fixed bias to form a first guess, which the next two lines
 * refine.
 */
fun fastCbrt(x: Float): Float {
    // bit-level initial estimate, refined by two Newton steps
    val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    // One Newton update for y³ = x, written as y − (y − x/y²)/3, with 0.33333334f as the float
    // nearest one third.
    val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
    // The same update applied to the refined value; each Newton step roughly doubles the number of
    // correct digits, so the second step settles the result.
    return refined - (refined - x / (refined * refined)) * 0.33333334f
}

/**
 * Like libraryVersionComponent, but the version is read from the Context by the given extractor
 * when the component is created, not fixed at registration.
 */
fun libraryVersionComponentFromContext(
    sdkName: String,
    extractor: LibraryVersionComponent.VersionExtractor<Context>,
): Component<*> =
    LibraryVersionComponent.fromContext(sdkName, extractor)

/**
 * Turns a completed SSLSession into an OkHttp Handshake and throws IOException when the session
 * negotiated no cipher or no protocol.
 */
@Throws(IOException::class)
fun handshakeOf(session: SSLSession): Handshake {
    val noCertificates = emptyList<Certificate>()
    // checkNotNull throws IllegalStateException, not IOException, when the session reports no
    // cipher suite at all.
    val cipherSuiteString = checkNotNull(session.cipherSuite) { "cipherSuite == null" }
    // These names mean that no cipher was negotiated, so they are rejected before
    // CipherSuite.forJavaName gets to see them.
    if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == $cipherSuiteString")
    }
    val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
    val tlsVersionString = checkNotNull(session.protocol) { "tlsVersion == null" }
    // A protocol of "NONE" likewise means that the handshake did not finish.
    if ("NONE" == tlsVersionString) {
        throw IOException("tlsVersion == NONE")
    }
    val tlsVersion = TlsVersion.forJavaName(tlsVersionString)
    // An unverified peer raises SSLPeerUnverifiedException; that case and a null array both give
    // the shared empty list. Otherwise the array is copied and wrapped read-only, so later changes
    // to the session's array do not reach the handshake.
    val peerCertificates = try {
        session.peerCertificates?.let { Collections.unmodifiableList(it.copyOf().toList()) } ?: noCertificates
    } catch (_: SSLPeerUnverifiedException) {
        noCertificates
    }
    // Null when this side sent no certificate; this is copied and wrapped like the peer list, and
    // null becomes the empty list.
    val localCertificates =
        session.localCertificates?.let { Collections.unmodifiableList(it.copyOf().toList()) } ?: noCertificates
    return Handshake.get(tlsVersion, cipherSuite, peerCertificates, localCertificates)
}

/**
 * Picks a provider in priority order: an explicit factory, then the owner's default factory when
 * it offers one, then the owner's plain provider. A non-null key lets several instances of one
 * class share a store; without a key the class-based default key is used, so repeated calls on the
 * same owner return the same instance.
 */
fun <VM : ViewModel> createViewModel(
    owner: ViewModelStoreOwner,
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    val provider = if (factory != null) {
        ViewModelProvider.create(owner.viewModelStore, factory, extras)
    } else if (owner is HasDefaultViewModelProviderFactory) {
        ViewModelProvider.create(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
    } else {
        // The extras passed in are not used on this path; the provider takes whatever the owner
        // itself supplies.
        ViewModelProvider.create(owner)
    }
    return if (key != null) provider[key, modelClass] else provider[modelClass]
}

/**
 * Left-pointing arrow on the 24-unit material icon grid, built on first access and cached in
 * cachedArrowBack; autoMirror = true flips it in right-to-left layouts.
 */
val arrowBackIcon: ImageVector
    get() {
        cachedArrowBack?.let { return it }
        return materialIcon(name = "AutoMirrored.Filled.ArrowBack", autoMirror = true) {
            materialPath {
                moveTo(20.0f, 11.0f)
                horizontalLineTo(7.83f)
                lineToRelative(5.59f, -5.59f)
                lineTo(12.0f, 4.0f)
                lineToRelative(-8.0f, 8.0f)
                lineToRelative(8.0f, 8.0f)
                lineToRelative(1.41f, -1.41f)
                lineTo(7.83f, 13.0f)
                horizontalLineTo(20.0f)
                verticalLineToRelative(-2.0f)
                close()
            }
        }.also { cachedArrowBack = it }
    }

/**
 * Three sparkles, each a closed subpath started by moveTo: a small one top right, a large
 * four-pointed one at the left, and a small one bottom right. It is cached in cachedAutoAwesome
 * after the first build.
 */
val autoAwesomeIcon: ImageVector
    get() {
        cachedAutoAwesome?.let { return it }
        return materialIcon(name = "Filled.AutoAwesome") {
            materialPath {
                moveTo(19.0f, 9.0f)
                lineToRelative(1.25f, -2.75f)
                lineTo(23.0f, 5.0f)
                lineToRelative(-2.75f, -1.25f)
                lineTo(19.0f, 1.0f)
                lineToRelative(-1.25f, 2.75f)
                lineTo(15.0f, 5.0f)
                lineToRelative(2.75f, 1.25f)
                lineTo(19.0f, 9.0f)
                close()
                moveTo(11.5f, 9.5f)
                lineTo(9.0f, 4.0f)
                lineTo(6.5f, 9.5f)
                lineTo(1.0f, 12.0f)
                lineToRelative(5.5f, 2.5f)
                lineTo(9.0f, 20.0f)
                lineToRelative(2.5f, -5.5f)
                lineTo(17.0f, 12.0f)
                lineToRelative(-5.5f, -2.5f)
                close()
                moveTo(19.0f, 15.0f)
                lineToRelative(-1.25f, 2.75f)
                lineTo(15.0f, 19.0f)
                lineToRelative(2.75f, 1.25f)
                lineTo(19.0f, 23.0f)
                lineToRelative(1.25f, -2.75f)
                lineTo(23.0f, 19.0f)
                lineToRelative(-2.75f, -1.25f)
                lineTo(19.0f, 15.0f)
                close()
            }
        }.also { cachedAutoAwesome = it }
    }

/**
 * Returns the midpoint of the size, for example Offset(50f, 20f) for 100×40. Unspecified is
 * rejected first because its NaN dimensions would otherwise give NaN coordinates.
 */
fun GeometrySize.centerOffset(): Offset {
    if (this == GeometrySize.Unspecified) {
        throw IllegalStateException("Size is unspecified")
    }
    return Offset(width / 2.0f, height / 2.0f)
}

/**
 * Five-pointed star whose outer points alternate with inner vertices, cached in cachedStar after
 * the first build.
 */
val starIcon: ImageVector
    get() {
        cachedStar?.let { return it }
        return materialIcon(name = "Filled.Star") {
            materialPath {
                moveTo(12.0f, 17.27f)
                lineTo(18.18f, 21.0f)
                lineToRelative(-1.64f, -7.03f)
                lineTo(22.0f, 9.24f)
                lineToRelative(-7.19f, -0.61f)
                lineTo(12.0f, 2.0f)
                lineTo(9.19f, 8.63f)
                lineTo(2.0f, 9.24f)
                lineToRelative(5.46f, 4.73f)
                lineTo(5.82f, 21.0f)
                close()
            }
        }.also { cachedStar = it }
    }

@Synchronized
fun isInstantApp(context: Context): Boolean {
    val applicationContext = context.applicationContext
    val lastContext = cachedContext
    if (lastContext != null) {
        val lastResult = cachedIsInstantApp
        if (lastResult != null && lastContext === applicationContext) {
            return lastResult
        }
    }
    // Cleared before the query, so if the query throws, the next call finds no result and queries
    // again instead of reusing the old one.
    cachedIsInstantApp = null
    val result = applicationContext.packageManager.isInstantApp
    cachedIsInstantApp = result
    cachedContext = applicationContext
    return result
}

/**
 * fraction is not clamped, so it extrapolates: start 0, stop 10 and fraction 1.5 give 15.
 */
fun lerpFloat(start: Float, stop: Float, fraction: Float): Float =
    fraction * stop + (1 - fraction) * start

/**
 * The fraction comes first here, unlike lerpFloat. The scaled difference is rounded to the nearest
 * whole number before start is added: start 10, stop 20 and fraction 0.25 give 10 + round(2.5) =
 * 13, since Math.round rounds halves up.
 */
fun lerpInt(fraction: Float, start: Int, stop: Int): Int =
    start + Math.round((stop - start).toDouble() * fraction).toInt()

/**
 * The returned list is immutable, so calls to set or add throw UnsupportedOperationException.
 */
fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

/**
 * Alternates characters, starting with first, and requires first to be as long as second or
 * exactly one character longer; otherwise it throws. "ace" and "bd" give "abcde".
 */
fun interleaveStrings(first: String, second: String): String {
    val lengthDifference = first.length - second.length
    if (lengthDifference < 0 || lengthDifference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    for (index in first.indices) {
        builder.append(first[index])
        // Needed on the last pass when first carries the extra character that has no partner in
        // second.
        if (second.length > index) {
            builder.append(second[index])
        }
    }
    return builder.toString()
}

/**
 * Scales the existing alpha instead of replacing it: alpha 0.8 with factor 0.5 gives 0.4. A NaN
 * factor, or one of 1 or more, returns the color unchanged.
 */
fun Color.withAlphaFactor(factor: Float): Color =
    if (!factor.isNaN() && factor < 1.0f) copy(alpha = alpha * factor) else this

/**
 * Accepts exactly two ASCII letters after trimming and uppercasing with Locale.US, so the device
 * locale cannot change the letter mapping. Anything else gives "": " fr " becomes "FR", while
 * "USA" and "1A" both give "".
 */
fun normalizeCountryCode(code: String): String {
    val upperCode = code.trim().uppercase(Locale.US)
    if (upperCode.length == 2) {
        for (ch in upperCode) {
            if (ch < 'A' || ch > 'Z') {
                return ""
            }
        }
        return upperCode
    }
    return ""
}

/**
 * Status codes of zero or below count as success and deliver result, which may be null. Any other
 * code fails the task, with ResolvableApiException when the status carries a resolution and plain
 * ApiException otherwise.
 */
fun <T : Parcelable> setResultOrApiException(status: Status, result: T?, source: TaskCompletionSource<T>) {
    if (status.statusCode <= 0) {
        source.setResult(result)
        return
    }
    val exception = if (status.hasResolution()) ResolvableApiException(status) else ApiException(status)
    source.setException(exception)
}

/**
 * An index at or past the end is ignored, but a negative index still passes the check and throws
 * ArrayIndexOutOfBoundsException.
 */
fun <T> clearArraySlot(array: Array<T?>, index: Int) {
    if (index < array.size) {
        array[index] = null
    }
}

/**
 * The Nothing return type lets callers use it in expression position, such as after ?:, and marks
 * the code that follows as unreachable.
 */
fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

/**
 * Passes no key, so for a given class and owner every call returns the same stored instance.
 */
@Composable
fun <VM : ViewModel> composeViewModel(
    modelClass: Class<VM>,
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM = createViewModel(owner, modelClass.kotlin, null, factory, extras)

/**
 * Masks color to its low 24 RGB bits and alpha to 0..255, then shifts alpha into bits 24–31:
 * 0xFF112233 with alpha 0x80 gives 0x80112233, and an alpha of 0x180 is cut to 0x80.
 */
fun setAlphaComponent(color: Int, alpha: Int): Int = color and 0xffffff or ((alpha and 0xff) shl 24)

/**
 * Shows a title, a button that opens the system app-details screen for this package, and a line
 * that appends a literal version string to the localized label.
 */
@Composable
fun AboutSection() {
    val context = LocalContext.current
    Column {
        Text(text = stringResource(R.string.settings_about_title), style = MaterialTheme.typography.titleMedium)
        Spacer(modifier = Modifier.height(8.dp))
        // ACTION_APPLICATION_DETAILS_SETTINGS picks which app to show from a package: URI, which
        // Uri.fromParts builds from the package name.
        TextButton(
            onClick = {
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            }
        ) {
            Text(text = stringResource(R.string.app_info))
        }
        Text(
            text = stringResource(R.string.settings_version) + ": 1.3.7",
            modifier = Modifier.padding(start = 12.dp, top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Lets the user generate a transfer code, shown with its expiry, and link this device by typing a
 * six-digit code. Only the typed code is local; busy, code, expiry, linked and error all come from
 * state.
 */
@Composable
fun LinkCodeSection(
    state: TransferUiState,
    onGenerateCode: () -> Unit,
    onSubmitCode: (String) -> Unit,
) {
    // Kept in remember, so it survives recomposition but not removal from the composition;
    // submitting does not clear it.
    var enteredCode by remember { mutableStateOf("") }
    Text(text = stringResource(R.string.device_transfer_title), style = MaterialTheme.typography.titleMedium)
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(R.string.device_transfer_description),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
    Spacer(modifier = Modifier.height(10.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Button(
            onClick = onGenerateCode,
            modifier = Modifier.weight(1f),
            enabled = !state.busy
        ) {
            Text(text = stringResource(R.string.generate_code))
        }
    }
    // The generated code and its expiry line are shown only while state.code is not blank.
    if (!state.code.isBlank()) {
        Text(
            text = state.code,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.displaySmall
        )
        // expiresIn is divided by 60 before formatting, so a value of 300 is shown as 5.
        Text(
            text = stringResource(R.string.device_transfer_code_expires, state.expiresIn / 60),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
    }
    Spacer(modifier = Modifier.height(10.dp))
    OutlinedTextField(
        value = enteredCode,
        onValueChange = { enteredCode = it.filter { ch -> ch.isDigit() }.take(6) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = stringResource(R.string.enter_code)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true
    )
    Button(
        onClick = { onSubmitCode(enteredCode) },
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        enabled = enteredCode.length == 6 && !state.busy
    ) {
        Text(text = stringResource(R.string.link_device))
    }
    if (state.linked) {
        Text(
            text = stringResource(R.string.device_transfer_linked),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium
        )
    }
    if (!state.error.isBlank()) {
        Text(
            text = state.error,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Keeps a back callback registered with the nearest dispatcher for as long as this composable
 * stays composed. The callback object is created once; rememberUpdatedState makes it call the
 * latest onBack without registering again, and SideEffect copies enabled onto it after each
 * successful recomposition.
 */
@Composable
fun BackPressHandler(enabled: Boolean, onBack: () -> Unit) {
    val currentOnBack = rememberUpdatedState(onBack)
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack.value()
            }
        }
    }
    SideEffect { backCallback.isEnabled = enabled }
    // Throws unless an OnBackPressedDispatcherOwner is provided above this composable, as an
    // activity provides.
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
        ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
    val backDispatcher = dispatcherOwner.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner and the dispatcher, so a change in either one removes the old
    // registration and adds a new one. Adding with a lifecycle owner keeps the callback active
    // only while that lifecycle is started. onDispose removes it so it stops catching back presses
    // after the composable leaves.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose { backCallback.remove() }
    }
}

/**
 * Offers data export and account deletion. Deletion is gated behind a confirmation dialog whose
 * visibility is the only local state.
 */
@Composable
fun DeleteAccountSection(
    state: DangerUiState,
    onExportData: () -> Unit,
    onDeleteAccount: () -> Unit,
) {
    val context = LocalContext.current
    var showConfirmDialog by remember { mutableStateOf(false) }
    // Keyed on resultEvent as well as the message, so the same message shown twice still gives a
    // second toast when resultEvent changes; a blank message shows nothing.
    LaunchedEffect(state.resultEvent, state.resultMessage) {
        if (state.resultMessage.isNotBlank()) {
            Toast.makeText(context, state.resultMessage, Toast.LENGTH_SHORT).show()
        }
    }
    Column {
        Text(
            text = stringResource(R.string.danger_zone_title),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedButton(
            onClick = onExportData,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.busy
        ) {
            Text(text = stringResource(R.string.export_data))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // This only opens the dialog; onDeleteAccount runs from the dialog's confirm button alone.
        Button(
            onClick = { showConfirmDialog = true },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.busy,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError
            )
        ) {
            Text(text = stringResource(R.string.delete_account))
        }
        if (!state.error.isBlank()) {
            Text(
                text = state.error,
                modifier = Modifier.padding(top = 6.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Text(
            text = stringResource(R.string.danger_delete_note),
            modifier = Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
    if (showConfirmDialog) {
        AlertDialog(
            onDismissRequest = { showConfirmDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirmDialog = false
                    onDeleteAccount()
                }) {
                    Text(text = stringResource(R.string.delete))
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirmDialog = false }) {
                    Text(text = stringResource(R.string.cancel))
                }
            },
            title = { Text(text = stringResource(R.string.delete_account_confirm_title)) },
            text = { Text(text = stringResource(R.string.delete_account_confirm_message)) }
        )
    }
}

/**
 * Language dropdown whose selection starts from the saved tag, read once into remember. Picking an
 * item updates the selection, closes the menu and applies the locale through LocaleSettings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageSection() {
    val context = LocalContext.current
    val selectedLanguage = remember { mutableStateOf(LocaleSettings.getSavedTag(context)) }
    // A saved tag that matches no supported language falls back to the first entry's label;
    // first() throws NoSuchElementException if the list is empty.
    val selectedLabel = LocaleSettings.SUPPORTED_LANGUAGES.firstOrNull { it.first == selectedLanguage.value }?.second
        ?: LocaleSettings.SUPPORTED_LANGUAGES.first().second
    var expanded by remember { mutableStateOf(false) }
    Column {
        Text(text = stringResource(R.string.settings_language_title), style = MaterialTheme.typography.titleMedium)
        Spacer(modifier = Modifier.height(8.dp))
        ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
            // readOnly with an empty onValueChange makes the field display-only. menuAnchor makes
            // it the anchor that positions and toggles the menu.
            OutlinedTextField(
                value = selectedLabel,
                onValueChange = {},
                readOnly = true,
                modifier = Modifier.menuAnchor().fillMaxWidth(),
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) }
            )
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                LocaleSettings.SUPPORTED_LANGUAGES.forEach { (code, label) ->
                    DropdownMenuItem(
                        text = { Text(text = label) },
                        onClick = {
                            selectedLanguage.value = code
                            expanded = false
                            LocaleSettings.applyLocale(context, code)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Measures the intrinsics first, with no placeholders, and then lays the paragraph out within
 * constraints, limited to maxLines with ellipsis off, so extra lines are cut without "…". maxLines
 * follows a defaulted parameter, so it has to be named whenever spanStyles is left out.
 */
fun createParagraph(
    text: String,
    style: TextStyle,
    constraints: Constraints,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
    maxLines: Int,
): Paragraph {
    val intrinsics = ParagraphIntrinsics(
        text = text,
        style = style,
        spanStyles = spanStyles,
        placeholders = emptyList(),
        density = density,
        fontFamilyResolver = fontFamilyResolver
    )
    return Paragraph(
        paragraphIntrinsics = intrinsics,
        constraints = constraints,
        maxLines = maxLines,
        ellipsis = false
    )
}

/**
 * Country picker built from the platform ISO country list, plus a save button. Picking a country
 * reports its code, name and flag through three separate callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileCountryCard(
    state: PublicProfileUi,
    onCountryCodeChange: (String) -> Unit,
    onCountryNameChange: (String) -> Unit,
    onCountryFlagChange: (String) -> Unit,
    onSave: () -> Unit,
) {
    // remember has no keys, so the list is built once with the default locale of that moment and
    // is not rebuilt if the locale changes later.
    val countries = remember {
        Locale.getISOCountries().map { isoCode ->
            val normalizedCode = normalizeCountryCode(isoCode)
            // A code that fails normalization gets an empty name and is dropped by the filter
            // below. Otherwise the localized display name is used, or the code itself when the
            // platform has no name for it.
            val name = if (normalizedCode.isEmpty()) {
                ""
            } else {
                val displayCountry = Locale("", normalizedCode).getDisplayCountry(Locale.getDefault())
                if (!displayCountry.isBlank()) displayCountry else normalizedCode
            }
            // Normalized again for the flag; a code that normalizes to "" also gets an empty flag.
            val flagCode = normalizeCountryCode(isoCode)
            // each letter becomes its regional indicator symbol
            val flag = if (flagCode.isEmpty()) {
                ""
            } else {
                flagCode.map { ch -> String(Character.toChars(ch.code + 127397)) }.joinToString("")
            }
            // The item stores the raw ISO code, not the normalized one, and that raw code is what
            // gets compared and reported.
            CountryItem(isoCode, name, flag)
        }
            .filter { !it.name.isBlank() && !it.flag.isBlank() }
            .sortedWith { first, second -> first.name.compareTo(second.name) }
    }
    // A code that is not in the list, such as "" or an unknown code, leaves this null, and the
    // field then shows the raw code.
    val selectedCountry = countries.firstOrNull { it.code == state.countryCode }
    var pickerExpanded by remember { mutableStateOf(false) }
    ElevatedCard(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            ExposedDropdownMenuBox(expanded = pickerExpanded, onExpandedChange = { pickerExpanded = it }) {
                OutlinedTextField(
                    value = selectedCountry?.let { "${it.flag} ${it.name}" } ?: state.countryCode,
                    onValueChange = {},
                    readOnly = true,
                    modifier = Modifier.menuAnchor().fillMaxWidth(),
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = pickerExpanded) }
                )
                ExposedDropdownMenu(expanded = pickerExpanded, onDismissRequest = { pickerExpanded = false }) {
                    countries.forEach { country ->
                        DropdownMenuItem(
                            text = { Text(text = "${country.flag} ${country.name}") },
                            onClick = {
                                onCountryCodeChange(country.code)
                                onCountryNameChange(country.name)
                                onCountryFlagChange(country.flag)
                                pickerExpanded = false
                            }
                        )
                    }
                }
            }
            Button(
                onClick = onSave,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
            ) {
                Text(text = stringResource(R.string.save))
            }
        }
    }
}

/**
 * Collects every piece of settings state from the view model and stacks the sections in one
 * scrolling column, wiring each action straight to a view model method. pushPrefs is handed on as
 * the State object itself, not as its current value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    navigator: AppNavigator,
    viewModel: SupportViewModel = hiltViewModel(),
) {
    val profileState by viewModel.profile.collectAsState()
    val supportState by viewModel.supportState.collectAsState()
    val supportTickets by viewModel.ticketList.collectAsState()
    val linkCodeState by viewModel.transfer.collectAsState()
    val deleteAccountState by viewModel.feedback.collectAsState()
    val pushPrefs = viewModel.pushPrefs.collectAsState()
    val soundMode by viewModel.soundPack.collectAsState()
    val musicOn by viewModel.musicEnabled.collectAsState()
    val musicVolume by viewModel.musicVolume.collectAsState()
    val context = LocalContext.current
    // Permission requests that the view model emits are launched here, and the grant result goes
    // back to onPermissionResult together with the context.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onPermissionResult(context, granted)
    }
    // Collects for as long as the screen is composed; nothing here launches requests emitted while
    // the screen is gone.
    LaunchedEffect(Unit) {
        viewModel.permissionRequests.collect { permission -> permissionLauncher.launch(permission) }
    }
    // The first load of the settings (push prefs, profile, tickets, sound) and the push token.
    LaunchedEffect(Unit) { viewModel.load(context) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.settings)) },
                navigationIcon = {
                    IconButton(onClick = { navigator.navigateUp() }) {
                        Icon(imageVector = arrowBackIcon, contentDescription = null)
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            UiHelpers.PushPrefsSection(viewModel, pushPrefs)
            Spacer(modifier = Modifier.height(16.dp))
            UiHelpers.ProfileCard(
                profileState,
                onCountry = viewModel::onCountryCodeChange,
                onName = viewModel::onNameChange,
                onVisible = viewModel::onVisibleChange,
                onSave = viewModel::saveProfile
            )
            Spacer(modifier = Modifier.height(16.dp))
            LinkCodeSection(linkCodeState, viewModel::requestTransferCode, viewModel::submitLinkCode)
            Spacer(modifier = Modifier.height(16.dp))
            UiHelpers.SoundSection(soundMode, musicOn, musicVolume, viewModel::setSoundPack, viewModel::setMusicEnabled, viewModel::setMusicVolume)
            Spacer(modifier = Modifier.height(16.dp))
            SupportSection(
                supportState,
                supportTickets,
                viewModel::onSupportCategoryChange,
                viewModel::onSupportMessageChange,
                viewModel::submitSupportTicket
            )
            Spacer(modifier = Modifier.height(16.dp))
            DeleteAccountSection(deleteAccountState, viewModel::exportData, viewModel::requestAccountDeletion)
            Spacer(modifier = Modifier.height(16.dp))
            UiHelpers.SignOutSection(viewModel, deleteAccountState)
            Spacer(modifier = Modifier.height(16.dp))
            LanguageSection()
            Spacer(modifier = Modifier.height(16.dp))
            AboutSection()
        }
    }
}

@Composable
fun AppNavigation() {
    val navController = rememberNavController()
    val context = LocalContext.current
    // The router comes from the Hilt entry point on the application context and is remembered per
    // context, so the lookup is not repeated on every recomposition.
    val deepLinkRouter = remember(context) {
        EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java).deepLinkRouter()
    }
    // The graph starts at the "game" route; appDestinations registers every destination on this
    // controller.
    NavHost(navController = navController, startDestination = "game") {
        appDestinations(navController)
    }
    // Each link that maps to a route is navigated to, and navigate pushes it onto the back stack,
    // so repeated links stack duplicate destinations; links that map to null are skipped.
    LaunchedEffect(Unit) {
        deepLinkRouter.pendingLinks.collect { link ->
            routeForDeepLink(link)?.let { navController.navigate(it) }
        }
    }
}

// packs two floats into the high and low 32 bits of a long
fun packFloats(first: Float, second: Float): Long {
    // Raw bits keep NaN payloads and the sign of -0f. The low half is masked because toLong
    // sign-extends a negative bit pattern, which would otherwise fill the high 32 bits. For
    // example, 1f and 2f give 0x3F80000040000000.
    val firstBits = first.toRawBits().toLong()
    return (second.toRawBits().toLong() and 0xffffffffL) or (firstBits shl 32)
}

/**
 * Sound-pack chips, an effects switch, and a volume line with slider shown only while effects are
 * on and the pack is not QUIET. Volume runs from 0 to 1 and is shown as a truncated percentage:
 * 0.37 shows 37, and 0.999 shows 99.
 */
@Composable
fun SoundSettingsSection(
    mode: SoundPack,
    enabled: Boolean,
    volume: Float,
    onModeChange: (SoundPack) -> Unit,
    onEnabledChange: (Boolean) -> Unit,
    onVolumeChange: (Float) -> Unit,
) {
    Text(text = stringResource(R.string.sound_pack_title), style = MaterialTheme.typography.titleMedium)
    Spacer(modifier = Modifier.height(6.dp))
    Text(
        text = stringResource(R.string.sound_pack_description),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
    Spacer(modifier = Modifier.height(10.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (option in SoundPack.values()) {
            // Labels follow SoundPack's declaration order. Reordering the constants mislabels the
            // chips, and a fourth constant throws.
            val label = when (option.ordinal) {
                0 -> stringResource(R.string.sound_mode_casino)
                1 -> stringResource(R.string.sound_mode_arcade)
                2 -> stringResource(R.string.sound_mode_quiet)
                else -> throw NoWhenBranchMatchedException()
            }
            // weight(1f) gives each chip an equal share of the row's width.
            FilterChip(
                selected = option == mode,
                onClick = { onModeChange(option) },
                label = { Text(text = label) },
                modifier = Modifier.weight(1f)
            )
        }
    }
    Spacer(modifier = Modifier.height(10.dp))
    ListItem(
        headlineContent = { Text(text = stringResource(R.string.sound_effects)) },
        modifier = Modifier.fillMaxWidth(),
        supportingContent = { Text(text = stringResource(R.string.sound_effects_description)) },
        trailingContent = { Switch(checked = enabled, onCheckedChange = onEnabledChange) }
    )
    if (enabled && mode != SoundPack.QUIET) {
        Text(
            text = stringResource(R.string.sound_volume, (100 * volume).toInt()),
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
        // The range is continuous with no steps, and onVolumeChange receives each value as the
        // thumb moves.
        Slider(
            value = volume,
            onValueChange = onVolumeChange,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            valueRange = 0.0f..1.0f
        )
    }
}

/**
 * Support form with a category dropdown, a free-text description and a submit button, followed by
 * up to five tickets. Category keys are fixed strings sent back through onCategoryChange, while
 * their labels are localized.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SupportSection(
    form: SupportUiState,
    tickets: List<SupportTicketResp>,
    onCategoryChange: (String) -> Unit,
    onMessageChange: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // Rebuilt on every recomposition rather than remembered, so the labels always come from the
    // current resources.
    val categories = listOf(
        "account" to stringResource(R.string.support_topic_account),
        "wallet" to stringResource(R.string.support_topic_wallet),
        "reward" to stringResource(R.string.support_topic_reward),
        "gameplay" to stringResource(R.string.support_topic_gameplay),
        "notification" to stringResource(R.string.support_topic_notification),
        "content" to stringResource(R.string.support_topic_content),
        "other" to stringResource(R.string.support_topic_other)
    )
    // An unrecognized form.category displays the first label, which belongs to "account", but the
    // category value in the form stays as it is.
    val selectedCategoryLabel = categories.firstOrNull { it.first == form.category }?.second
        ?: categories.first().second
    var categoryMenuExpanded by remember { mutableStateOf(false) }
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            ExposedDropdownMenuBox(
                expanded = categoryMenuExpanded,
                onExpandedChange = { categoryMenuExpanded = it }
            ) {
                OutlinedTextField(
                    value = selectedCategoryLabel,
                    onValueChange = {},
                    readOnly = true,
                    modifier = Modifier.menuAnchor().fillMaxWidth(),
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = categoryMenuExpanded) }
                )
                ExposedDropdownMenu(
                    expanded = categoryMenuExpanded,
                    onDismissRequest = { categoryMenuExpanded = false }
                ) {
                    categories.forEach { (key, label) ->
                        DropdownMenuItem(
                            text = { Text(text = label) },
                            onClick = {
                                onCategoryChange(key)
                                categoryMenuExpanded = false
                            }
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            OutlinedTextField(
                value = form.description,
                onValueChange = onMessageChange,
                modifier = Modifier.fillMaxWidth()
            )
            // Always enabled; whether a description is acceptable is decided by onSubmit, whose
            // outcome comes back as sentId or error.
            Button(
                onClick = onSubmit,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
            ) {
                Text(text = stringResource(R.string.submit))
            }
            // The sent line and the refusal (an empty description, a failed send) under the button.
            if (form.sentId > 0) Text(text = stringResource(R.string.support_ticket_sent, form.sentId), style = MaterialTheme.typography.labelMedium)
            if (form.error.isNotBlank()) Text(text = form.error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelMedium)
        }
    }
    if (tickets.isNotEmpty()) {
        Spacer(modifier = Modifier.height(14.dp))
        Text(text = stringResource(R.string.support_tickets_title), style = MaterialTheme.typography.titleSmall)
        Spacer(modifier = Modifier.height(8.dp))
        // Only the first five tickets are shown, in list order.
        for (ticket in tickets.take(5)) {
            SupportTicketItem(ticket)
        }
    }
}

/**
 * The headline is the title, or the category when the title is blank. The subtitle uses the
 * subject format when there is a title, then the category format, then the untitled text, so a
 * ticket with both blank shows an empty headline above the untitled line.
 */
@Composable
fun SupportTicketItem(ticket: SupportTicketResp) {
    val title = if (ticket.title.isBlank()) ticket.category else ticket.title
    val subtitle = if (!ticket.title.isBlank()) {
        stringResource(R.string.support_ticket_subject, ticket.title)
    } else if (!ticket.category.isBlank()) {
        stringResource(R.string.support_ticket_category, ticket.category)
    } else {
        stringResource(R.string.support_ticket_untitled)
    }
    Surface(
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 1.dp
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = title, style = MaterialTheme.typography.titleSmall)
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * A title with a trailing switch and a divider below, so stacked rows are separated.
 */
@Composable
fun SwitchListRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    ListItem(
        headlineContent = { Text(text = title) },
        modifier = Modifier.fillMaxWidth(),
        trailingContent = { Switch(checked = checked, onCheckedChange = onCheckedChange) }
    )
    HorizontalDivider()
}

/**
 * Fades a Cancel, count and Confirm row in and out; after the fade-out AnimatedVisibility removes
 * the content, so hidden buttons cannot be tapped.
 */
@Composable
fun FadingCountBar(visible: Boolean, count: Int, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        Row {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.cancel))
            }
            Text(text = count.toString())
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(R.string.confirm))
            }
        }
    }
}

/**
 * Both anchors come from boundaryFunction applied around the raw handle offsets. Crossed means the
 * start handle sits past the end handle; it is passed to Selection and decides which edge of each
 * boundary is used.
 */
fun adjustSelectionToBoundaries(layout: SelectionLayout, boundaryFunction: BoundaryFunction): Selection {
    val isCrossed = layout.crossStatus == CrossStatus.CROSSED
    val info = layout.currentInfo
    return Selection(
        anchorOnBoundary(info, isCrossed, true, boundaryFunction),
        anchorOnBoundary(info, isCrossed, false, boundaryFunction),
        isCrossed
    )
}

fun routeForDeepLink(link: String?): String? {
    if (link == null || link.isBlank()) {
        return null
    }
    val path = link.removePrefix("wordrush://").substringBefore('?').substringBefore('#')
    val firstSegment = path.trim('/').substringBefore('/')
    return when (firstSegment) {
        "leaderboard" -> "leaderboard"
        "empire", "word_empire" -> "word_empire"
        "wallet" -> "wallet"
        "referral" -> "referral"
        "duel" -> "duel"
        "game", "play", "lobby" -> "game"
        "push_settings" -> "push_settings"
        else -> null
    }
}

/**
 * True at the first character that is a letter or has a code of 128 or more; digits, ASCII
 * punctuation and "" all give false.
 */
fun hasLetterOrNonAscii(text: String): Boolean {
    for (ch in text) {
        if (ch.code >= 128 || Character.isLetter(ch)) {
            return true
        }
    }
    return false
}

/**
 * Chooses the new anchor for the handle being dragged. It snaps to a word boundary when the handle
 * changes lines, or when it moves away from the other handle from an anchor already on a word
 * edge. When the handle moves toward the other handle, or moves outward from an anchor in
 * mid-word, it follows the raw offset exactly.
 */
fun updateSelectionBoundary(
    layout: SelectionLayout,
    info: SelectableInfo,
    previousSelectionAnchor: Selection.AnchorInfo,
): Selection.AnchorInfo {
    val isStartHandle = layout.isStartHandle
    val currentRawOffset = if (isStartHandle) info.rawStartHandleOffset else info.rawEndHandleOffset
    // lazy with NONE computes the line and the snapped anchor at most once, and only on paths that
    // read them; this is fine inside one call on one thread.
    val currentRawLine = lazy(LazyThreadSafetyMode.NONE) {
        info.textLayoutResult.getLineForOffset(currentRawOffset)
    }
    val otherRawOffset = if (isStartHandle) info.rawEndHandleOffset else info.rawStartHandleOffset
    val anchorSnappedToWordBoundary = lazy(LazyThreadSafetyMode.NONE) {
        val textLayoutResult = info.textLayoutResult
        val wordBoundary = textLayoutResult.getWordBoundary(currentRawOffset)
        val lineStart = textLayoutResult.getLineStart(currentRawLine.value)
        val lineEnd = textLayoutResult.getLineEnd(currentRawLine.value)
        // True chooses the word start, clamped so it never lands before the line start, and false
        // chooses the word end, clamped to the line end. For the start handle at 5 with the other
        // handle at 20, true xor false gives true and the word start.
        val offset = if (isStartHandle xor (currentRawOffset > otherRawOffset)) {
            wordBoundary.start.coerceAtLeast(lineStart)
        } else {
            wordBoundary.end.coerceAtMost(lineEnd)
        }
        info.anchorForOffset(offset)
    }
    // the selectable id is always 1
    if (previousSelectionAnchor.selectableId != 1L) {
        // Any previous anchor with another selectable id snaps straight to the word boundary
        // without comparing offsets.
        return anchorSnappedToWordBoundary.value
    }
    val previousRawOffset = info.rawPreviousHandleOffset
    // A handle that has not moved keeps the previous anchor unchanged.
    if (currentRawOffset == previousRawOffset) {
        return previousSelectionAnchor
    }
    val textLayoutResult = info.textLayoutResult
    val previousRawLine = textLayoutResult.getLineForOffset(previousRawOffset)
    // Moving onto a different line always snaps to the word boundary.
    if (currentRawLine.value != previousRawLine) {
        return anchorSnappedToWordBoundary.value
    }
    val previousOffset = previousSelectionAnchor.offset
    val previousWordBoundary = textLayoutResult.getWordBoundary(previousOffset)
    // Crossed when the raw start offset lies past the raw end offset.
    val isCrossed = info.rawStartHandleOffset > info.rawEndHandleOffset
    // A previous offset of -1 counts as expanding. Otherwise expanding means moving away from the
    // other handle: to smaller offsets for an uncrossed start handle or a crossed end handle, and
    // to larger offsets in the other two cases.
    val isExpanding = previousRawOffset == -1 ||
        (currentRawOffset != previousRawOffset &&
            if (isStartHandle xor isCrossed) currentRawOffset < previousRawOffset else currentRawOffset > previousRawOffset)
    // Shrinking follows the raw offset exactly, so a handle can be pulled back partway into a
    // word.
    if (!isExpanding) {
        return info.anchorForOffset(currentRawOffset)
    }
    // If the previous anchor sat inside a word rather than on its start or end, selection keeps
    // going character by character; if it sat on an edge, it snaps to the word.
    return if (previousOffset != previousWordBoundary.start && previousOffset != previousWordBoundary.end) {
        info.anchorForOffset(currentRawOffset)
    } else {
        anchorSnappedToWordBoundary.value
    }
}

/**
 * Takes boundary.start for an uncrossed start handle and boundary.end for an uncrossed end handle,
 * and crossing swaps them. For example, isCrossed false and isStart true give false xor true =
 * true, so boundary.start.
 */
fun anchorOnBoundary(
    info: SelectableInfo,
    isCrossed: Boolean,
    isStart: Boolean,
    boundaryFunction: BoundaryFunction,
): Selection.AnchorInfo {
    val rawOffset = if (isStart) info.rawStartHandleOffset else info.rawEndHandleOffset
    val boundary = with(boundaryFunction) { info.getBoundary(rawOffset) }
    val offset = if (isCrossed xor isStart) boundary.start else boundary.end
    return info.anchorForOffset(offset)
}

/**
 * Tries startSize and then steps down by 6 while the size stays above minSize, returning the first
 * bold, anti-aliased size whose measured width fits. With start 40 and min 30 it tries 40 and 34,
 * then stops at 28 and returns 30 without checking that 30 fits.
 */
fun fitTextSize(text: String, maxWidth: Float, startSize: Float, minSize: Float): Float {
    // A new Paint is created on every call, so no paint state carries over between calls.
    val paint = Paint()
    paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    paint.isAntiAlias = true
    var size = startSize
    while (size > minSize) {
        paint.textSize = size
        if (paint.measureText(text) <= maxWidth) {
            return size
        }
        size -= 6.0f
    }
    return minSize
}

/**
 * checkIsMutable runs before the builder is marked read-only. An empty builder returns the shared
 * ListBuilder.Empty instead of itself.
 */
fun <E> finishListBuilder(builder: ListBuilder<E>): List<E> {
    builder.checkIsMutable()
    builder.isReadOnly = true
    return if (builder.length <= 0) ListBuilder.Empty else builder
}

/**
 * Copies each pair into the Bundle by runtime type, in branch order, so specific types must come
 * before broader ones. A null value is stored with putString, so the key is present and maps to
 * null. Types that no branch handles throw IllegalArgumentException naming the class and the key.
 */
@Suppress("UNCHECKED_CAST")
fun bundleOfPairs(vararg pairs: Pair<String, Any?>): Bundle {
    // The capacity is sized to the number of pairs, one entry per key; a repeated key overwrites
    // the earlier value.
    val bundle = Bundle(pairs.size)
    for ((key, value) in pairs) {
        when (value) {
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            is Array<*> -> {
                // Non-null because value is an array. The element type, not the contents, picks
                // the put method.
                val componentType = value::class.java.componentType!!
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    // String is checked before CharSequence because String is itself a
                    // CharSequence; this way String[] goes to putStringArray.
                    String::class.java.isAssignableFrom(componentType) ->
                        bundle.putStringArray(key, value as Array<String>)
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    // An array of some other Serializable element type is stored whole as one
                    // Serializable value.
                    Serializable::class.java.isAssignableFrom(componentType) ->
                        bundle.putSerializable(key, value as Serializable)
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                    }
                }
            }
            is Serializable -> bundle.putSerializable(key, value)
            is IBinder -> bundle.putBinder(key, value)
            is Size -> bundle.putSize(key, value)
            is SizeF -> bundle.putSizeF(key, value)
            else -> {
                // canonicalName is null for anonymous and local classes, and the message then
                // reads "null".
                val valueType = value.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }
    return bundle
}

/**
 * Keeps the old anchor's selectable id but takes the new offset and the bidi run direction at that
 * offset; the old offset and direction are dropped.
 */
fun anchorWithOffset(anchor: Selection.AnchorInfo, info: SelectableInfo, offset: Int): Selection.AnchorInfo =
    Selection.AnchorInfo(info.textLayoutResult.getBidiRunDirection(offset), offset, anchor.selectableId)

/**
 * Clips the content to the shape's outline inside a graphics layer.
 */
fun Modifier.clipToShape(shape: Shape): Modifier = graphicsLayer(shape = shape, clip = true)

/**
 * With the default rectangle shape, clip = true clips the content to the layer's own bounds.
 */
fun Modifier.clipLayer(): Modifier = graphicsLayer(clip = true)
