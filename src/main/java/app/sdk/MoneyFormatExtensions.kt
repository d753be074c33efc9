package app.sdk

/** [keepZeroFraction] false trims an all-zero fraction ("12.00" shows as "12"). */
infix fun CurrencyAmount.formatWithSymbol(keepZeroFraction: Boolean): CharSequence =
    MoneyFormatAndFieldMath.formatWithSymbol(this, keepZeroFraction)

fun CurrencyAmount.formatWithSymbol(): CharSequence = formatWithSymbol(false)

/** The amount with its sign put ahead of the currency symbol ("-$12.50"). */
fun CurrencyAmount.formatSignedPrefix(keepZeroFraction: Boolean): CharSequence =
    MoneyFormatAndFieldMath.formatSignedPrefix(this, keepZeroFraction)
