/*
 * On each call, any current focus value is wrapped in fz3 and sent to emitter, then cleared; a
 * fresh ez3 is then sent and stored.
 */
package app.sdk

import app.sdk.ez3
import app.sdk.fz3
import app.sdk.ma7
import app.sdk.ya7

class FocusableFocusRequester(
    val emitter: ma7?,
    val focus: ya7<ez3?>
) {
    suspend operator fun invoke() {
        focus.value?.let { lastFocus ->
            val focusExit = fz3(lastFocus)
            emitter?.a(focusExit)
            focus.value = null
        }
        val focusEnter = ez3()
        emitter?.a(focusEnter)
        focus.value = focusEnter
    }
}
