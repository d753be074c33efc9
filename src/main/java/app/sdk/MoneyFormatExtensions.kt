package app.sdk

/** [keepZeroFraction] false trims an all-zero fraction ("12.00" shows as "12"). */
infix fun CurrencyAmount.formatWithSymbol(keepZeroFraction: Boolean): CharSequence =
    MoneyFormatAndFieldMath.formatWithSymbol(this, keepZeroFraction)

fun CurrencyAmount.formatWithSymbol(): CharSequence = formatWithSymbol(false)
