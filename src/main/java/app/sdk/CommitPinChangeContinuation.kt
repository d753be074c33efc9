package app.sdk

/**
 * Commits the card's new PIN; a failed call throws.
 */
class CommitPinChangeContinuation(private val repository: AccountsRepositoryImpl, private val cardId: String) : suspend () -> Unit {
    override suspend fun invoke() = resourceFromResponse { repository.cardsApiService.commitPinChange(cardId) }
}
