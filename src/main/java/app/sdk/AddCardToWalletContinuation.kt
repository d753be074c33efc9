package app.sdk

import com.minolia.api.cards.json.AddToWalletResponseBody

internal class AddCardToWalletContinuation(
    private val repository: AccountsRepositoryImpl,
    private val card: Card,
) : suspend () -> AddToWalletResponseBody {
    /**
     * Only the card's id is sent; a failed call throws.
     */
    override suspend operator fun invoke(): AddToWalletResponseBody =
        resourceFromResponse { repository.cardsApiService.addToGoogleWallet(card.cardId) }
}
