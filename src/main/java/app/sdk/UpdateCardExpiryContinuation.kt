package app.sdk

import com.minolia.api.cards.json.UpdateCardExpiryDateRequestBody
import java.time.LocalDate

internal suspend fun updateCardExpiry(
    repo: AccountsRepositoryImpl,
    cardId: String,
    date: LocalDate,
): ApiResponse<*> {
    // Pads single-digit months, so month 3 becomes "03" and the value reads year-03.
    val month = date.monthValue.toString().padStart(2, '0')
    return repo.cardsApiService.updateCardExpiryDate(
        cardId,
        UpdateCardExpiryDateRequestBody(
            "activate",
            "${date.year}-$month",
        ),
    )
}
