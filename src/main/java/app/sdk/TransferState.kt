/*
 * Every transfer target exposes an account id, name and balance. Portfolio and jar targets also
 * carry an icon; spending and bills targets do not.
 */
package app.sdk

/** A jar or account money can move from or to (built by TransferTargetsSuspendLambda). */
sealed class TransferState {
    /**
     * Shared by all four subtypes, so callers can read these without matching on the subtype.
     */
    abstract val accountId: AccountId
    abstract val name: String
    abstract val balance: CurrencyAmount

    data class PortfolioTarget(override val accountId: AccountId, override val name: String, override val balance: CurrencyAmount, val icon: ImageOption) : TransferState()

    data class JarTarget(override val accountId: AccountId, override val name: String, override val balance: CurrencyAmount, val icon: ImageOption) : TransferState()

    data class SpendingTarget(override val accountId: AccountId, override val name: String, override val balance: CurrencyAmount) : TransferState()

    data class BillsTarget(override val accountId: AccountId, override val name: String, override val balance: CurrencyAmount) : TransferState()
}
