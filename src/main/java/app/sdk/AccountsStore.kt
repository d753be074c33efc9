package app.sdk

import kotlinx.coroutines.flow.Flow

/**
 * The accounts behind AccountsRepositoryImpl (SpendingAccountRepository): the connected accounts,
 * the spending account, the direct-debit accounts, and removing a connected account.
 */
interface AccountsStore {
    fun getAccounts(cacheStrategy: CachePolicy): Flow<Resource<List<AccountItem>>>
    fun getSpendingAccounts(cacheStrategy: CachePolicy): Flow<Resource<AccountItem>>
    fun removeConnectedAccount(accountId: AccountId): Flow<Resource<Unit>>
    fun getDirectDebitAccounts(cacheStrategy: CachePolicy): Flow<Resource<List<AccountItem>>>
}
