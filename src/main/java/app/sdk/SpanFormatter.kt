package app.sdk

import android.content.ContextWrapper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import com.minolia.douughapp.R

/** Styled texts for the screens' messages: the whole text in one style each. */
object SpanFormatter {
    /** [text] in the app's semibold font. */
    @JvmStatic
    fun semiboldFontText(context: ContextWrapper, text: CharSequence): SpannableStringBuilder =
        SpannableStringBuilder(text).apply {
            FontLoader.load(R.font.tt_hoves_600, context)?.let {
                setSpan(CustomTypefaceSpan(it), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

    /** [text] as a link that opens [url] in the browser. */
    @JvmStatic
    fun browserLinkText(context: ContextWrapper, text: CharSequence, url: String): SpannableStringBuilder =
        SpannableStringBuilder(text).apply { setSpan(URLSpan(url), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    /** [text] drawn in [color], keeping its other spans. */
    @JvmStatic
    fun colorSpannedText(color: Int, text: SpannableStringBuilder): SpannableStringBuilder =
        text.apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
