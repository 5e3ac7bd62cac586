// Stand-ins for compose-foundation types that the library keeps internal, as DuelEventHandler kind 0 (the legacy
// text-input service's stylus-handwriting collector) calls them: InputMethodManagerImpl (E.w_2: its view, b, and the
// platform InputMethodManager, B()) and Api34StartStylusHandwriting (E.k_2.a: startStylusHandwriting, API 34).
package E

import android.view.View
import android.view.inputmethod.InputMethodManager

class w_2(val b: View) {
    fun B(): InputMethodManager = b.context.getSystemService(InputMethodManager::class.java)!!
}

class k_2 {
    object a {
        fun a(imm: InputMethodManager, view: View) = imm.startStylusHandwriting(view)
    }
}
