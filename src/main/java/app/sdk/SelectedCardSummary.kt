package app.sdk

/** The debit-card screen's card row: its text, chevron tint and background (colour ids), the network icon, and whether a payment is being submitted. */
data class SelectedCardSummary(
    val text: CharSequence,
    val chevronTint: Int,
    val backgroundColor: Int?,
    val networkIcon: Int,
    val isSubmittingPayment: Boolean,
    val blockButtonInteractions: Boolean,
) {
    /** The card screen's names: the text colour, the icon's tint, the icon, loading while a payment is submitted, changeable once a card is picked. */
    val textColor: Int = chevronTint
    val drawableTint: Int? = backgroundColor
    val drawableStart: Int = networkIcon
    val isLoading: Boolean = isSubmittingPayment
    val isChangeable: Boolean = blockButtonInteractions
}
