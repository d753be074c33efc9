package app.sdk

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

/** Appends [text] to [builder] in [color], with the span [flags]; returns the builder. */
fun build(color: Int, builder: SpannableStringBuilder, text: CharSequence, flags: Int): SpannableStringBuilder =
    builder.append(text, ForegroundColorSpan(color), flags)
