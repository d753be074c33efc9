package app.sdk

import java.time.LocalDate

/** One upcoming payment of a bill. */
data class BillOccurrence(@JvmField val amount: CurrencyAmount, @JvmField val date: LocalDate)
