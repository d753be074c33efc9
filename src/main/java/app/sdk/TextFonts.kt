package app.sdk

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned

/** This text in the given font resource (unchanged when the font can't be loaded). */
fun CharSequence.setFont(fontRes: Int, context: Context): CharSequence {
    val typeface = FontLoader.load(fontRes, context) ?: return this
    return SpannableStringBuilder().append(this, CustomTypefaceSpan(typeface), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
