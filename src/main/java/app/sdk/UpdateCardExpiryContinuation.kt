/*
 * Sends a card-expiry update when invoked, wraps the API call in resourceFromResponse and returns
 * the CardResponse that results.
 */
package app.sdk

import com.minolia.api.cards.json.CardResponse
import com.minolia.api.cards.json.UpdateCardExpiryDateRequestBody
import java.time.LocalDate

internal class UpdateCardExpiryContinuation(
    private val repo: AccountsRepositoryImpl,
    private val cardId: String,
    private val date: LocalDate,
) : suspend () -> CardResponse {
    override suspend fun invoke(): CardResponse {
    // Zero-pads the month to two digits, so month 3 becomes "03" and month 11 stays "11", giving a
    // year-MM value.
    val month = date.monthValue.toString().padStart(2, '0')
    return resourceFromResponse { repo.cardsApiService.updateCardExpiryDate(
        cardId,
        UpdateCardExpiryDateRequestBody(
            "activate",
            "${date.year}-$month",
        ),
    ) }
    }
}
