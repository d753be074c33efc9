package app.sdk

/** A row of a transaction list: a section label, a transaction, or an empty-state card. */
sealed class TransactionListItem {
    data class SectionDivider(val label: CharSequence, val rounded: Boolean) : TransactionListItem()

    data class Transaction(
        val id: String,
        val title: CharSequence,
        val primary: CharSequence,
        val secondary: CharSequence?,
        val iconRes: Int?,
        val iconUrl: String?,
        val roundUp: CharSequence?,
        val pending: Boolean,
        val declined: Boolean,
        val highlighted: Boolean,
        val untracked: Boolean,
    ) : TransactionListItem()

    data class EmptyState(val backgroundRes: Int, val items: List<Message>) : TransactionListItem() {
        /** One line of the card: its text and an optional icon, drawn in the gradient when [gradient]. */
        data class Message(val text: CharSequence, val icon: Any?, val gradient: Boolean)
    }
}
