package app.sdk

import android.widget.TextView

/** Tints the drawable at the text's end (the row's chevron), if it has one. */
fun TextView.tintDrawableEnd(color: Int) {
    compoundDrawablesRelative[2]?.setTint(color)
}

/** Tints every drawable of the text (a row's icon and chevron). */
fun TextView.setDrawableColor(color: Int) = compoundDrawablesRelative.forEach { it?.setTint(color) }
