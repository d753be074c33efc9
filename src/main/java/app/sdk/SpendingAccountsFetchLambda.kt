package app.sdk

/**
 * Only the first page of active banking accounts is requested.
 */
private suspend fun SpendingAccountsFetchLambda(accountsStore: SpendingAccountRepository) = accountsStore.accountsApiService.getAccountsByProvider(
    page = 1,
    type = "banking",
    status = "active"
)
