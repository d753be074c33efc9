package app.sdk

internal class AddCardToWalletContinuation(
    private val repository: AccountsRepositoryImpl,
    private val card: Card,
) : suspend () -> ServerResponse? {
    /**
     * Only the card's id is sent. A null response is returned unchanged.
     */
    override suspend operator fun invoke(): ServerResponse? =
        repository.cardsApiService.addToGoogleWallet(card.cardId)
}
