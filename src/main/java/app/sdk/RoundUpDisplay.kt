package app.sdk

/** A transaction's round-up as the details screen shows it: the amount rounded up, the rounded total, and whether to show it. */
data class RoundUpDisplay(val stashAmount: CharSequence, val totalAmount: CharSequence, val visible: Boolean)
