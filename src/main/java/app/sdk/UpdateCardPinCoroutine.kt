package app.sdk

import com.minolia.api.cards.json.UpdateCardPinRequest

/**
 * Wraps the pin in UpdateCardPinRequest and sends it for the given account.
 */
internal suspend fun AccountsRepositoryImpl.updateCardPin(account: String, pin: String) = cardsApiService.updateCardPin(account, UpdateCardPinRequest(pin))
