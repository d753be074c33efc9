package app.sdk

/** An account's current and available balance. */
data class AccountBalance(@JvmField val current: CurrencyAmount, @JvmField val available: CurrencyAmount)
