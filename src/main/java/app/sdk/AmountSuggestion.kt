package app.sdk

/** A suggested amount to fund with, and its formatted text shown on the suggestion button. */
data class AmountSuggestion(@JvmField val value: CurrencyAmount, @JvmField val label: String)
