package app.sdk

import java.text.NumberFormat

/**
 * Number texts for the screens: ratios as percentages (0.125 gives "12.5%") and whole numbers
 * with grouping, both in the default locale.
 */
object NumberFormatter {
    @JvmStatic
    fun format(ratio: Number, minFractionDigits: Int, maxFractionDigits: Int): String =
        NumberFormat.getPercentInstance().apply {
            minimumFractionDigits = minFractionDigits
            maximumFractionDigits = maxFractionDigits
        }.format(ratio.toDouble())

    @JvmStatic
    fun format(count: Number): String = NumberFormat.getIntegerInstance().format(count.toLong())
}
