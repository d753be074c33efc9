package app.sdk

import com.minolia.api.cards.json.CardTokenRequest

/**
 * Requests a PAN token for the given card.
 */
internal suspend fun secureCardDetailsContinuation(
    service: AccountsRepository2,
    cardData: Card
) = service.cardsApiService.createCardToken(
    cardData.cardId,
    CardTokenRequest("pan")
)
