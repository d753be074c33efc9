package app.sdk

/** The rows of a bill group's payments: the total paid, then each payment with its date and amount. */
sealed class BillGroupDetailTransactionItem {
    data class Header(val amountText: CharSequence) : BillGroupDetailTransactionItem()
    data class Transaction(val transactionId: String, val dateText: CharSequence, val amountText: CharSequence) : BillGroupDetailTransactionItem()
}
