// Stand-in for compose-foundation's internal isStylusHandwritingSupported (StylusHandwriting.android.kt), as the
// legacy text-input fragment (app/duel/TextInputSessionJob) reads it: true from API 34 on.
package D

import android.os.Build

object StylusHandwriting {
    val isStylusHandwritingSupported: Boolean = Build.VERSION.SDK_INT >= 34
}
