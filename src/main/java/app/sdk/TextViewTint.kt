package app.sdk

import android.widget.TextView

/** Tints the drawable at the text's end (the row's chevron), if it has one. */
fun TextView.tintDrawableEnd(color: Int) {
    compoundDrawablesRelative[2]?.setTint(color)
}
