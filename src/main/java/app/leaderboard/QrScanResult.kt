package app.leaderboard

import com.journeyapps.barcodescanner.ScanIntentResult

/** What the QR scan hands back: zxing-android-embedded's ScanContract result. */
typealias QrScanResult = ScanIntentResult

/** The scanned text; null when the scan was cancelled. */
val ScanIntentResult.text: String? get() = contents
