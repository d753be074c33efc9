/*
 * Suspend function that, when invoked, requests a "pan" token for this card's id from the cards
 * API and converts the response with resourceFromResponse.
 */
package app.sdk

import com.minolia.api.cards.json.CardTokenRequest
import com.minolia.api.cards.json.CardTokenResponse

/**
 * Requests a PAN token for the given card.
 */
internal class SecureCardDetailsContinuation(
    private val service: AccountsRepositoryImpl,
    private val cardData: Card
) : suspend () -> CardTokenResponse {
    override suspend fun invoke(): CardTokenResponse = resourceFromResponse { service.cardsApiService.createCardToken(
        cardData.cardId,
        CardTokenRequest("pan")
    ) }
}
