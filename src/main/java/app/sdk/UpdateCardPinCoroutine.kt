package app.sdk

import com.minolia.api.cards.json.UpdateCardPinRequest

/**
 * Wraps the pin in UpdateCardPinRequest and sends it for the given card.
 */
internal class UpdateCardPinCoroutine(private val repository: AccountsRepositoryImpl, private val account: String, private val pin: String) : suspend () -> Unit {
    override suspend fun invoke() = resourceFromResponse { repository.cardsApiService.updateCardPin(account, UpdateCardPinRequest(pin)) }
}
