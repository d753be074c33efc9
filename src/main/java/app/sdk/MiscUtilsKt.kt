/*
 * Small shared helpers: byte-array concatenation, styled text builders, an eight-word zero test
 * and a list joiner. Each text builder returns a new SpannableStringBuilder whose whole text
 * carries one span. SPAN_EXCLUSIVE_EXCLUSIVE means the span does not grow over text inserted later
 * at either edge. The link helpers chain, so browserLinkText builds a VIEW intent and hands it to
 * intentLinkText.
 */
@file:JvmName("MiscUtilsKt")
package app.sdk

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import com.minolia.douughapp.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Null parts are skipped, so concatBytes(a, null, b) yields a followed by b. The IOException that
 * OutputStream.write declares is rethrown unchecked.
 */
fun concatBytes(vararg parts: ByteArray?): ByteArray {
    try {
        val byteArrayOutputStream = ByteArrayOutputStream()
        for (part in parts) {
            if (part != null) {
                byteArrayOutputStream.write(part)
            }
        }
        return byteArrayOutputStream.toByteArray()
    } catch (e: IOException) {
        throw IllegalStateException(e.message, e)
    }
}

fun regularFontText(context: Context, text: CharSequence): SpannableStringBuilder {
    return typefaceSpannedText(R.font.tt_hoves_500, context, text)
}

fun semiboldFontText(wrapper: ContextWrapper, text: CharSequence): SpannableStringBuilder {
    return typefaceSpannedText(R.font.tt_hoves_600, wrapper, text)
}

fun colorSpannedText(color: Int, sequence: CharSequence): SpannableStringBuilder {
    return SpannableStringBuilder().append(sequence, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun intentLinkText(wrapper: ContextWrapper, label: String, intent: Intent): SpannableStringBuilder {
    return SpannableStringBuilder().append(label, ClickableIntentSpan(wrapper, intent), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun browserLinkText(wrapper: ContextWrapper, label: String, link: String): SpannableStringBuilder {
    val intent = Intent("android.intent.action.VIEW", Uri.parse(link))
    // This is the string key of the browser's application-id extra, naming this package as the
    // caller.
    intent.putExtra("com.android.browser.application_id", wrapper.packageName)
    return intentLinkText(wrapper, label, intent)
}

fun textAppearanceText(styleRes: Int, context: Context, text: CharSequence): SpannableStringBuilder {
    return SpannableStringBuilder()
            .append(text, TextAppearanceSpan(context, styleRes), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun typefaceSpannedText(fontRes: Int, context: Context, sequence: CharSequence): SpannableStringBuilder {
    val spannable = SpannableStringBuilder()
    val typeface = FontLoader.load(fontRes, context)
    // A font that fails to load throws here rather than returning unstyled text.
    if (typeface == null)
        throw IllegalStateException("Required value was null.")

    return spannable.append(sequence, CustomTypefaceSpan(typeface), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

// Returns -1 when all eight words are zero, otherwise 0.
fun isZeroLimbs(limbs: IntArray): Int {
    var bits = 0
    for (k in 0 until 8) {
        bits = bits or limbs[k]
    }
    // The fold is non-negative and zero only when bits is zero, so minus one goes negative only
    // then, and the arithmetic shift spreads the sign. For bits 0: 0-1 = -1, and shr 31 gives -1.
    // For bits 0x80000000: 0x40000000-1 is positive, so shr 31 gives 0.
    return ((bits ushr 1) or (bits and 1)) - 1 shr 31
}

/**
 * Joins set items in iteration order with commas and a final " or ". {a, b, c} gives "a, b or c",
 * {a, b} gives "a or b", and an empty set gives "". A null item throws.
 */
fun joinAlternatives(set: Set<*>): String {
    val builder = StringBuilder()
    val items = set.toTypedArray()
    for (i in items.indices) {
        if (i != 0) {
            if (i < items.size - 1) {
                builder.append(", ")
            } else if (i == items.size - 1) {
                builder.append(" or ")
            }
        }
        builder.append(items[i]!!.toString())
    }
    return builder.toString()
}

val primeLimbs = intArrayOf(-19, -1, -1, -1, -1, -1, -1, 2147483647)
val wideModulusLimbs = intArrayOf(361, 0, 0, 0, 0, 0, 0, 0, -19, -1, -1, -1, -1, -1, -1, 1073741823)
