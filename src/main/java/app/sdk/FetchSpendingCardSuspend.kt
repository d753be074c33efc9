package app.sdk

internal class FetchSpendingCardSuspend(val cardSource: AccountsRepository, val cardRequest: Candidate) {
    /**
     * cardRequest.id is read on every call, not captured at construction.
     */
    suspend operator fun invoke() = cardSource.cardsApiService.listCards(cardRequest.id)
}
