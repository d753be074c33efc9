package app.sdk

/** The debit-card screen's card row: its text, chevron tint and background (colour ids), the network icon, and whether a payment is being submitted. */
data class SelectedCardSummary(
    val text: CharSequence,
    val chevronTint: Int,
    val backgroundColor: Int?,
    val networkIcon: Int,
    val isSubmittingPayment: Boolean,
    val blockButtonInteractions: Boolean,
)
