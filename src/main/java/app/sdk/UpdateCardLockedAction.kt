/*
 * Sets a card's frozen status through the repository's cards API and passes the call through
 * resourceFromResponse; each invoke sends one request.
 */
package app.sdk

import com.minolia.api.cards.json.CardResponse
import com.minolia.api.cards.json.UpdateCardFrozenStatusRequestBody

internal class UpdateCardLockedAction(
    private val repository: AccountsRepositoryImpl,
    private val cardId: String,
    private val frozen: Boolean,
) : suspend () -> CardResponse {

    override suspend operator fun invoke(): CardResponse {
        return resourceFromResponse { repository.cardsApiService.updateCardFrozenStatus(
            cardId,
            UpdateCardFrozenStatusRequestBody(
                when (frozen) {
                    true -> "frozen"
                    false -> "unfrozen"
                }
            )
        ) }
    }
}
