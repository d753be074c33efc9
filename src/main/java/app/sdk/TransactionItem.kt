package app.sdk

/** A row of the stocks jar's recent activity: what it was, its day, and its amount in the colour of its direction. */
data class TransactionItem(
    val id: String,
    val title: String,
    val date: String,
    val amount: CharSequence,
    val amountColor: Int,
)
