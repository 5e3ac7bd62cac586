package com.selnovo.wordrush.features.wallet

import com.journeyapps.barcodescanner.CaptureActivity

/** The wallet's QR scanner: zxing-android-embedded's capture screen, held in portrait by its manifest entry. */
class PortraitCaptureActivity : CaptureActivity()
