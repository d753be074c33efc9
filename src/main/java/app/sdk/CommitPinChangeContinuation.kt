package app.sdk

/**
 * Returns whatever the cards service returns, unchanged.
 */
suspend fun commitPinChange(repository: AccountsRepositoryImpl, newPin: String): Any? {
    return repository.cardsApiService.commitPinChange(newPin)
}
