package app.sdk

import android.content.ContextWrapper
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import java.time.Month
import java.time.format.TextStyle

/** The month's full name in the device's language. */
fun ContextWrapper.getMonthLabel(month: Month): String =
    month.getDisplayName(TextStyle.FULL, resources.configuration.locales[0])

/** The month's short name in the device's language. */
fun ContextWrapper.getShortMonthLabel(month: Month): String =
    month.getDisplayName(TextStyle.SHORT, resources.configuration.locales[0])

/** The text in bold, for the figures and words a report sentence stresses. */
fun ContextWrapper.highlight(text: CharSequence): CharSequence =
    SpannableString(text).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
