package app.sdk

internal class FetchSpendingCardSuspend(val cardSource: AccountsRepositoryImpl, val cardRequest: AccountId) {
    /**
     * cardRequest.value is read on every call, not captured at construction.
     */
    suspend operator fun invoke() = cardSource.cardsApiService.listCards(cardRequest.value)
}
