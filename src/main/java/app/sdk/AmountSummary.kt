package app.sdk

/** The jars tab's total row (JarsTabAmountSummaryAdapter): a title, the balance and a secondary line. */
data class AmountSummary(
    val title: String?,
    val balance: CharSequence,
    val secondaryText: CharSequence?,
    val showInfoIcon: Boolean,
)
