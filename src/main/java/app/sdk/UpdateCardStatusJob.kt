/*
 * Wraps one card status update as a callable job: each invoke sends a new request carrying
 * statusValue for the card id.
 */
package app.sdk

import com.minolia.api.cards.json.CardResponse
import com.minolia.api.cards.json.UpdateCardStatusRequestBody

internal class UpdateCardStatusJob(
    private val repository: AccountsRepositoryImpl,
    private val id: String,
    private val statusValue: String,
) : suspend () -> CardResponse {
    /**
     * The API call runs inside resourceFromResponse, whose CardResponse result is returned.
     */
    override suspend fun invoke(): CardResponse = resourceFromResponse {
    repository.cardsApiService.updateCardStatus(
        id,
        UpdateCardStatusRequestBody(status = statusValue),
    ) }
}
