package app.sdk

/** A suggested amount with its text, as the amount pads offer it. */
data class AmountSnapshot(val amount: CurrencyAmount, val label: CharSequence)
