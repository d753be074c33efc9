package app.sdk

import java.text.NumberFormat

/** A fraction as a percentage (0.07 as "7%"), with [minFractionDigits] to [maxFractionDigits] decimals. */
fun Float.format(minFractionDigits: Int, maxFractionDigits: Int): String =
    NumberFormat.getPercentInstance().apply {
        minimumFractionDigits = minFractionDigits
        maximumFractionDigits = maxFractionDigits
    }.format(toBigDecimal())
