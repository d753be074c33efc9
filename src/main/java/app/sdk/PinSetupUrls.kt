/*
 * Fetches the PIN setup URL for accountId through the repository's cards API, returned as Any?.
 */
package app.sdk

internal suspend fun getPinSetupUrls(repository: AccountsRepositoryImpl, accountId: String): Any? {
    val repository: AccountsRepositoryImpl = repository
    val accountId: String = accountId
    return repository.cardsApiService.getPinSetupUrl(accountId)
}
