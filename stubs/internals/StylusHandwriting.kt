// Stand-ins for compose-foundation types that the library keeps internal, as DuelEventHandler kind 0 (the legacy
// text-input service's stylus-handwriting collector) calls them: InputMethodManagerImpl (its view and the platform
// InputMethodManager) and Api34StartStylusHandwriting (startStylusHandwriting, API 34).
package E

import android.view.View
import android.view.inputmethod.InputMethodManager

class InputMethodManagerImpl(val view: View) {
    fun inputMethodManager(): InputMethodManager = view.context.getSystemService(InputMethodManager::class.java)!!
}

object Api34StartStylusHandwriting {
    fun startStylusHandwriting(imm: InputMethodManager, view: View) = imm.startStylusHandwriting(view)
}
