package app.sdk

import android.widget.TextView

/** The display takes focus and shows a cursor but never the soft keyboard: digits come from the app's keyboard. */
fun setUpInputDisplay(display: TextView) {
    display.showSoftInputOnFocus = false
    display.isCursorVisible = true
    display.requestFocus()
}
