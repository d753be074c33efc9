package app.sdk

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * The amount screens' big amount text: one line that shrinks to fit as digits are typed. The
 * screen's keypad types into it, never the soft keyboard.
 */
fun TextView.setupAsAmountInput() {
    maxLines = 1
    showSoftInputOnFocus = false
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 16, 56, 1, TypedValue.COMPLEX_UNIT_SP)
}
