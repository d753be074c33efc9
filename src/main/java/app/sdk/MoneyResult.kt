package app.sdk

/**
 * A transfer the user has confirmed between two of their own accounts or jars: a typed amount, or
 * everything the source holds.
 */
sealed class MoneyResult {
    abstract val fromAccount: TransferState
    abstract val toAccount: TransferState

    /** The money that moves. */
    abstract fun toMoney(): CurrencyAmount

    fun source(): TransferState = fromAccount

    fun destination(): TransferState = toAccount

    data class TransferAmount(override val fromAccount: TransferState, override val toAccount: TransferState, val amount: CurrencyAmount) : MoneyResult() {
        override fun toMoney() = amount
    }

    /** Sends the source's whole balance, whatever it is when the server moves it. */
    data class TransferAll(override val fromAccount: TransferState, override val toAccount: TransferState, val balance: CurrencyAmount) : MoneyResult() {
        override fun toMoney() = balance
    }
}
