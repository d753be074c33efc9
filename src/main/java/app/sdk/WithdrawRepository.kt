package app.sdk

import kotlinx.coroutines.flow.Flow

/** Withdrawals from the spending account to a connected bank account (WithdrawConfirmationViewModel). */
interface WithdrawRepository {
    /** Pays [amount] out of the spending account to the connected account [accountId]. */
    fun withdraw(accountId: AccountId, amount: CurrencyAmount): Flow<Resource<Unit>>
}

/**
 * Withdraws through the accounts API; a withdrawal changes the spending and connected balances and
 * adds transactions, so those caches load again afterwards.
 */
class WithdrawRepositoryImpl(
    val accountsApi: AccountsApi,
    private val spendingAccountCache: SpendingAccountCache,
    private val connectedAccountsCache: AccountsCache,
    private val transactionsCache: TransactionsCache,
) : WithdrawRepository {
    override fun withdraw(accountId: AccountId, amount: CurrencyAmount): Flow<Resource<Unit>> =
        FlowBuilder.onEach({
            spendingAccountCache.clear()
            connectedAccountsCache.clear()
            transactionsCache.clear()
        }, asFlow { resourceFromResponse { WithdrawJob(this, accountId, amount)() } })
}
