package app.sdk

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Sets up a text view that shows an amount typed on the screen's own keypad: one line, shrunk to fit. */
object AmountInputHelper {
    fun attach(amountView: TextView) {
        amountView.maxLines = 1
        amountView.showSoftInputOnFocus = false
        TextViewCompat.setAutoSizeTextTypeWithDefaults(amountView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }
}
